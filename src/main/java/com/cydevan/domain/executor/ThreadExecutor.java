/*
 * An Executor under its own type name; it adds no methods.
 */
package com.cydevan.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {

}

/*
 * Dagger scope annotation, kept at runtime, named PerFrag, for component bindings.
 */
package com.cydevan.DI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFrag {
}

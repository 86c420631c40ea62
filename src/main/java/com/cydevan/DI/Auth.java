/*
 * Dagger scope annotation, kept at runtime, for Auth-level component bindings.
 */
package com.cydevan.DI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Auth {
}

/*
 * Declares a Dagger module with no bindings, so including it adds nothing to a component's graph.
 */
package com.cydevan.DI.modules;

@dagger.Module
public abstract class SplashActivityModule {
}

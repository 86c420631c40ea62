/*
 * Dagger module that contributes no bindings at all.
 */
package com.cydevan.DI.modules;

@dagger.Module
public abstract class DownloadModule {

}

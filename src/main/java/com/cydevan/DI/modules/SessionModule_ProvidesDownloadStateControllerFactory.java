/*
 * Generated factory that turns a DownloadStateFactory provider into a DownloadStateController
 * through SessionModule.providesDownloadStateController. get() resolves the provider and builds a
 * new controller on every call. The static method does the same for a caller that already holds a
 * DownloadStateFactory. A null module result ends in a NullPointerException carrying Dagger's
 * message.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.construction.DownloadStateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_ProvidesDownloadStateControllerFactory implements Factory<DownloadStateController> {
  // Resolved lazily, at each get(), not at construction.
  private final Provider<DownloadStateFactory> downloadStateFactoryProvider;

  public SessionModule_ProvidesDownloadStateControllerFactory(
      Provider<DownloadStateFactory> downloadStateFactoryProvider) {
    this.downloadStateFactoryProvider = downloadStateFactoryProvider;
  }

  @Override
  public DownloadStateController get() {
    return providesDownloadStateController(downloadStateFactoryProvider.get());
  }

  public static SessionModule_ProvidesDownloadStateControllerFactory create(
      Provider<DownloadStateFactory> downloadStateFactoryProvider) {
    return new SessionModule_ProvidesDownloadStateControllerFactory(downloadStateFactoryProvider);
  }

  public static DownloadStateController providesDownloadStateController(
      DownloadStateFactory downloadStateFactory) {
    return Preconditions.checkNotNull(SessionModule.providesDownloadStateController(downloadStateFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Generated factory for the "DownloaderDataThread" scheduler. It needs no dependencies, so
 * create() returns a singleton. get() calls SessionModule.providesDownloaderDataThread, checks the
 * result for null and yields the shared Schedulers.single() scheduler.
 */
package com.cydevan.DI.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_ProvidesDownloaderDataThreadFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return providesDownloaderDataThread();
  }

  public static SessionModule_ProvidesDownloaderDataThreadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler providesDownloaderDataThread() {
    return Preconditions.checkNotNull(SessionModule.providesDownloaderDataThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Initialization-on-demand holder: the instance is made on the first create() call and shared
  // after that.
  private static final class InstanceHolder {
    private static final SessionModule_ProvidesDownloaderDataThreadFactory INSTANCE = new SessionModule_ProvidesDownloaderDataThreadFactory();
  }
}

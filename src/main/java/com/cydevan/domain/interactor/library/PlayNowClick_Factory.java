/*
 * Builds PlayNowClick objects for dependency injection by holding one Provider per constructor
 * argument and resolving them on demand. The injector can call create with the six providers and
 * then get for each instance. It can also skip providers entirely through newInstance when the
 * values are already at hand. Both routes end in the same PlayNowClick constructor, with arguments
 * in the order scheduler, post-execution thread, sync, active book, download controller and event
 * bus.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PlayNowClick_Factory implements Factory<PlayNowClick> {
  /**
   * Supplies the Scheduler handed to PlayNowClick as its first argument; the other provider fields
   * line up with the later arguments in declaration order.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ISync> syncProvider;

  private final Provider<IActiveBook> activeBookProvider;

  private final Provider<DownloadController> downloaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public PlayNowClick_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ISync> syncProvider,
      Provider<IActiveBook> activeBookProvider, Provider<DownloadController> downloaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.syncProvider = syncProvider;
    this.activeBookProvider = activeBookProvider;
    this.downloaderProvider = downloaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PlayNowClick get() {
    // Each call asks every provider once and builds a fresh PlayNowClick, so whether dependencies
    // are shared between instances depends only on what the providers return.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        syncProvider.get(),
        activeBookProvider.get(),
        downloaderProvider.get(),
        eventBusProvider.get());
  }

  public static PlayNowClick_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ISync> syncProvider,
      Provider<IActiveBook> activeBookProvider,
      Provider<DownloadController> downloaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new PlayNowClick_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        syncProvider,
        activeBookProvider,
        downloaderProvider,
        eventBusProvider);
  }

  /**
   * Constructs directly from resolved values; get funnels through here, so the argument order is
   * defined in one place and must follow PlayNowClick's constructor.
   */
  public static PlayNowClick newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      ISync sync,
      IActiveBook activeBook,
      DownloadController downloader,
      EventBus eventBus) {
    return new PlayNowClick(
        threadExecutor,
        postExecutionThread,
        sync,
        activeBook,
        downloader,
        eventBus);
  }
}

/*
 * Builds PlayBookmark use cases for a Dagger graph from four Providers kept since construction.
 * Each get() resolves all four providers and forwards them to newInstance. The scheduler,
 * post-execution thread, PlayerImp and bookmark repository reach the PlayBookmark constructor in
 * that order. create wraps the providers into a factory, and newInstance builds the use case
 * straight from resolved values.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IBookmarkRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PlayBookmark_Factory implements Factory<PlayBookmark> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<PlayerImp> playerProvider;

  /**
   * Resolved on every get(). A provider that returns a new repository each time gives each
   * PlayBookmark its own instance.
   */
  private final Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  public PlayBookmark_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<PlayerImp> playerProvider,
      Provider<IBookmarkRepository> bookmarkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.playerProvider = playerProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public PlayBookmark get() {
    // Java evaluates these arguments left to right, so a provider that throws stops construction
    // before the later providers are asked.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), playerProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static PlayBookmark_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<PlayerImp> playerProvider,
      Provider<IBookmarkRepository> bookmarkRepositoryProvider) {
    return new PlayBookmark_Factory(threadExecutorProvider, postExecutionThreadProvider, playerProvider, bookmarkRepositoryProvider);
  }

  public static PlayBookmark newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, PlayerImp player,
      IBookmarkRepository bookmarkRepository) {
    return new PlayBookmark(threadExecutor, postExecutionThread, player, bookmarkRepository);
  }
}

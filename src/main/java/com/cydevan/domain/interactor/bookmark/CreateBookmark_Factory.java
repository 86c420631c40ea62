/*
 * Dagger factory for CreateBookmark, holding one provider per constructor argument: the named
 * thread scheduler, the post-execution thread, the bookmark repository, the player and the event
 * bus. create and the constructor only store the providers. get resolves them and passes the
 * values on to newInstance, which calls the CreateBookmark constructor.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CreateBookmark_Factory implements Factory<CreateBookmark> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Supplies the player whose play time becomes the new bookmark's position.
   */
  private final Provider<PlayerImp> playerProvider;

  /**
   * Supplies the bus on which the created use case posts BOOKMARK_CHANGED.
   */
  private final Provider<EventBus> eventBusProvider;

  public CreateBookmark_Factory(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider, Provider<PlayerImp> playerProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.playerProvider = playerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CreateBookmark get() {
    // Providers are resolved in constructor order on every call, so each get yields a fresh
    // CreateBookmark. Whether the player or bus is shared depends on their provider scope.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bookmarkRepositoryProvider.get(), playerProvider.get(), eventBusProvider.get());
  }

  public static CreateBookmark_Factory create(Provider<Scheduler> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IBookmarkRepository> bookmarkRepositoryProvider, Provider<PlayerImp> playerProvider, Provider<EventBus> eventBusProvider) {
    return new CreateBookmark_Factory(threadExecutorProvider, postExecutionThreadProvider, bookmarkRepositoryProvider, playerProvider, eventBusProvider);
  }

  /** Proxies {@link CreateBookmark#CreateBookmark} */
  public static CreateBookmark newInstance(Scheduler threadExecutor, PostExecutionThread postExecutionThread, IBookmarkRepository bookmarkRepository, PlayerImp player, EventBus eventBus) {
    return new CreateBookmark(threadExecutor, postExecutionThread, bookmarkRepository, player, eventBus);
  }
}

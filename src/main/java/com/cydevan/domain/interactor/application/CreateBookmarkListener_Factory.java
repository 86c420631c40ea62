/*
 * Dagger Factory for CreateBookmarkListener: it holds three providers, and each get() pulls one
 * value from each and passes them to the constructor, returning a new listener every call.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBookmarkListener_Factory implements Factory<CreateBookmarkListener> {
  private final Provider<IBookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<PlayerImp> playerProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreateBookmarkListener_Factory(
      Provider<IBookmarkRepository> bookmarkRepositoryProvider,
      Provider<PlayerImp> playerProvider,
      Provider<EventBus> eventBusProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.playerProvider = playerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * No caching here: repeated get() calls build separate listeners, and whatever scope the
   * providers apply decides whether the dependencies are shared.
   */
  @Override
  public CreateBookmarkListener get() {
    return newInstance(bookmarkRepositoryProvider.get(), playerProvider.get(), eventBusProvider.get());
  }

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public static CreateBookmarkListener_Factory create(
      Provider<IBookmarkRepository> bookmarkRepositoryProvider,
      Provider<PlayerImp> playerProvider,
      Provider<EventBus> eventBusProvider) {
    return new CreateBookmarkListener_Factory(bookmarkRepositoryProvider, playerProvider, eventBusProvider);
  }

  /**
   * Builds directly from ready instances, reaching the package-private constructor for callers
   * that already hold the dependencies.
   */
  public static CreateBookmarkListener newInstance(IBookmarkRepository bookmarkRepository,
      PlayerImp player, EventBus eventBus) {
    return new CreateBookmarkListener(bookmarkRepository, player, eventBus);
  }
}

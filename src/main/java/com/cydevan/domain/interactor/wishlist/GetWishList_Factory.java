/*
 * Dagger factory for GetWishList. It holds a Provider for each of the four constructor arguments
 * and creates a new GetWishList on every get() call, with no caching here. create builds the
 * factory from providers. newInstance constructs the use case from values that are already
 * resolved.
 */
package com.cydevan.domain.interactor.wishlist;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * There is one provider field for each GetWishList constructor parameter, kept in constructor
 * order.
 */
public final class GetWishList_Factory implements Factory<GetWishList> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IWishListRepository> wishListRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetWishList_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IWishListRepository> wishListRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.wishListRepositoryProvider = wishListRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetWishList get() {
    // Arguments must follow the constructor order: scheduler, post-execution thread, repository,
    // event bus. Each provider is asked for its value anew at every call.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), wishListRepositoryProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers. No dependency is resolved until get()
   * is called.
   */
  public static GetWishList_Factory create(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IWishListRepository> wishListRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new GetWishList_Factory(threadExecutorProvider, postExecutionThreadProvider, wishListRepositoryProvider, eventBusProvider);
  }

  /**
   * Builds GetWishList directly, skipping the providers. This is useful wherever the four
   * dependencies are already in hand.
   */
  public static GetWishList newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, IWishListRepository wishListRepository,
      EventBus eventBus) {
    return new GetWishList(threadExecutor, postExecutionThread, wishListRepository, eventBus);
  }
}

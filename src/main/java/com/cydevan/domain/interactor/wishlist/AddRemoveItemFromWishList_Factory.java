/*
 * Dagger factory for AddRemoveItemFromWishList. It holds one Provider for each constructor
 * argument. Each get() call reads a value from every provider and builds a new use case through
 * newInstance, so this class caches no instance itself. create wraps a set of providers in a
 * factory. newInstance builds the use case straight from values a caller already has.
 */
package com.cydevan.domain.interactor.wishlist;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The five provider fields match the five constructor parameters one for one, in the same order.
 */
public final class AddRemoveItemFromWishList_Factory implements Factory<AddRemoveItemFromWishList> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IWishListRepository> wishListRepositoryProvider;

  private final Provider<UserMediator> userMediatorProvider;

  private final Provider<EventBus> eventBusProvider;

  public AddRemoveItemFromWishList_Factory(Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IWishListRepository> wishListRepositoryProvider,
      Provider<UserMediator> userMediatorProvider, Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.wishListRepositoryProvider = wishListRepositoryProvider;
    this.userMediatorProvider = userMediatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AddRemoveItemFromWishList get() {
    // Argument order must match the AddRemoveItemFromWishList constructor: scheduler,
    // post-execution thread, repository, user mediator, event bus. Each value comes from its
    // provider at call time, so repeated get() calls may receive different instances if a provider
    // is unscoped.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), wishListRepositoryProvider.get(), userMediatorProvider.get(), eventBusProvider.get());
  }

  public static AddRemoveItemFromWishList_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IWishListRepository> wishListRepositoryProvider,
      Provider<UserMediator> userMediatorProvider, Provider<EventBus> eventBusProvider) {
    return new AddRemoveItemFromWishList_Factory(threadExecutorProvider, postExecutionThreadProvider, wishListRepositoryProvider, userMediatorProvider, eventBusProvider);
  }

  /**
   * Bypasses the providers entirely. This lets code with concrete dependencies construct the use
   * case without going through Dagger.
   */
  public static AddRemoveItemFromWishList newInstance(Scheduler threadExecutor,
      PostExecutionThread postExecutionThread, IWishListRepository wishListRepository,
      UserMediator userMediator, EventBus eventBus) {
    return new AddRemoveItemFromWishList(threadExecutor, postExecutionThread, wishListRepository, userMediator, eventBus);
  }
}

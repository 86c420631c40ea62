/*
 * Supplies BuyBook instances to Dagger by holding one provider for each constructor argument. get
 * takes a value from each provider and builds a new BuyBook, create only wraps the providers, and
 * newInstance builds from values already in hand. The argument order in every method matches the
 * BuyBook constructor, so a change there must be made here too.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.messaging.core.MessageFactory;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BuyBook_Factory implements Factory<BuyBook> {
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageFactory> eventFactoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Transaction> transactionHandlerProvider;

  public BuyBook_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageFactory> eventFactoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Transaction> transactionHandlerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.eventFactoryProvider = eventFactoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.transactionHandlerProvider = transactionHandlerProvider;
  }

  @Override
  public BuyBook get() {
    // The providers are asked in constructor order on every call, so each get returns a new
    // BuyBook built from whatever instances the providers hand out.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        eventFactoryProvider.get(),
        eventBusProvider.get(),
        transactionHandlerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static BuyBook_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageFactory> eventFactoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Transaction> transactionHandlerProvider) {
    return new BuyBook_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        eventFactoryProvider,
        eventBusProvider,
        transactionHandlerProvider);
  }

  public static BuyBook newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      MessageFactory eventFactory,
      EventBus eventBus,
      Transaction transactionHandler) {
    return new BuyBook(
        threadExecutor,
        postExecutionThread,
        eventFactory,
        eventBus,
        transactionHandler);
  }
}

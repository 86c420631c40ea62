/*
 * Supplies CheckIncompleteTransactions instances to Dagger from five providers: a scheduler, the
 * post-execution thread, a payment service, a payment repository and the event bus. get asks each
 * provider and passes the results to the constructor in that order, create only wraps the
 * providers, and newInstance takes values already in hand. The order here has to follow the
 * CheckIncompleteTransactions constructor, which takes these five arguments.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.service.IPaymentService;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CheckIncompleteTransactions_Factory implements Factory<CheckIncompleteTransactions> {
  /**
   * Provides the scheduler passed as the constructor's first argument, threadExecutor.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaymentService> paymentServiceProvider;

  private final Provider<IPaymentRepository> paymentRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public CheckIncompleteTransactions_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaymentService> paymentServiceProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CheckIncompleteTransactions get() {
    // Each call asks every provider again and builds a new CheckIncompleteTransactions; whether
    // its dependencies are shared depends on what the providers return.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        paymentServiceProvider.get(),
        paymentRepositoryProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Stores the providers only; no dependency is fetched until get is called.
   */
  public static CheckIncompleteTransactions_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaymentService> paymentServiceProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new CheckIncompleteTransactions_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        paymentServiceProvider,
        paymentRepositoryProvider,
        eventBusProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build an instance without going through
   * providers.
   */
  public static CheckIncompleteTransactions newInstance(
      Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      IPaymentService paymentService,
      IPaymentRepository paymentRepository,
      EventBus eventBus) {
    return new CheckIncompleteTransactions(
        threadExecutor,
        postExecutionThread,
        paymentService,
        paymentRepository,
        eventBus);
  }
}

/*
 * Builds AndroidPayHandler instances for Dagger from six providers: a Scheduler, an EventBus, a
 * payment service, a payment repository, a StringUtils and a PaymentErrorHandler. The providers
 * are stored at construction and read only when get() runs, so each call builds a new handler from
 * whatever each provider hands out at that moment. The static newInstance path skips the providers
 * and takes resolved values. Both paths pass the arguments in the same fixed order.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.service.IPaymentService;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.utils.StringUtils;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AndroidPayHandler_Factory implements Factory<AndroidPayHandler> {
  /**
   * Supplies the Scheduler that becomes the handler's first constructor argument, named
   * threadExecutor there.
   */
  private final Provider<Scheduler> threadExecutorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IPaymentService> paymentServiceProvider;

  private final Provider<IPaymentRepository> paymentRepositoryProvider;

  private final Provider<StringUtils> stringUtilProvider;

  private final Provider<PaymentErrorHandler> paymentErrorHandlerProvider;

  public AndroidPayHandler_Factory(
      Provider<Scheduler> threadExecutorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<IPaymentService> paymentServiceProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<StringUtils> stringUtilProvider,
      Provider<PaymentErrorHandler> paymentErrorHandlerProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.eventBusProvider = eventBusProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.paymentErrorHandlerProvider = paymentErrorHandlerProvider;
  }

  @Override
  public AndroidPayHandler get() {
    // Reads every provider on each call, in constructor order. Whether handlers share dependencies
    // depends on how each provider is scoped.
    return newInstance(
        threadExecutorProvider.get(),
        eventBusProvider.get(),
        paymentServiceProvider.get(),
        paymentRepositoryProvider.get(),
        stringUtilProvider.get(),
        paymentErrorHandlerProvider.get());
  }

  public static AndroidPayHandler_Factory create(
      Provider<Scheduler> threadExecutorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<IPaymentService> paymentServiceProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<StringUtils> stringUtilProvider,
      Provider<PaymentErrorHandler> paymentErrorHandlerProvider) {
    return new AndroidPayHandler_Factory(
        threadExecutorProvider,
        eventBusProvider,
        paymentServiceProvider,
        paymentRepositoryProvider,
        stringUtilProvider,
        paymentErrorHandlerProvider);
  }

  /**
   * The argument order must match the AndroidPayHandler constructor. Each parameter has a distinct
   * type, so passing them in the wrong order fails to compile rather than silently swapping
   * values.
   */
  public static AndroidPayHandler newInstance(
      Scheduler threadExecutor,
      EventBus eventBus,
      IPaymentService paymentService,
      IPaymentRepository paymentRepository,
      StringUtils stringUtils,
      PaymentErrorHandler paymentErrorHandler) {
    return new AndroidPayHandler(
        threadExecutor,
        eventBus,
        paymentService,
        paymentRepository,
        stringUtils,
        paymentErrorHandler);
  }
}

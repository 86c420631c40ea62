/*
 * Finishes purchases recorded as pending orders: it adds each order's book to the user's library,
 * then removes the order, reporting results through the base class helpers.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.Events;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class RedeemBookHandler extends BaseAndroidTransaction {
  private IPaymentRepository paymentRepository;

  @Inject
  public RedeemBookHandler(IPaymentRepository paymentRepository, EventBus eventBus) {
    super(eventBus);
    this.paymentRepository = paymentRepository;
  }

  public Single<Boolean> hasUnprocessedOrders() {
    // Each emitted order maps to true and first takes the earliest one. An empty source yields the
    // default false.
    return paymentRepository.getPendingOrders().map(order -> true).first(false);
  }

  public Single<Boolean> fillUnprocessedOrders() {
    // An order is removed only after its library add completes, or after the base handler turns a
    // duplicate purchase into completion. Any other error skips the removal, leaving the order
    // pending, and fails the whole stream. defer builds the removal call only once that point is
    // reached. The success events are posted once, after every order completes.
    return paymentRepository.getPendingOrders()
        .flatMapCompletable(pendingOrder -> paymentRepository.addBookToUserLibrary(pendingOrder)
            .onErrorResumeNext(this::handleRedeemBookError).andThen(
                Completable.defer(() -> paymentRepository.removePendingOrder(
                    pendingOrder.getTransactionId()))))
        .toSingleDefault(true)
        .doOnSuccess(purchaseSuccessful -> {
          if (purchaseSuccessful) {
            eventBus.post(Events.BOOK_PURCHASED);
            makeAlertMessage("Redeemed Title Successfully!", "The title has been added to your library.");
          }
        });
  }
}

/*
 * Implements the payment repository by delegating to IPaymentData stores from PaymentDataFactory
 * and converting pending orders with the injected mapper. The pending-order methods use the store
 * created with true, while adding a book to the user's library uses the one created with false.
 * Stores are created when each method is called; the store operations themselves run on
 * subscription.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.dao.PendingOrderMapper;
import com.cydevan.data.repository.payment.IPaymentData;
import com.cydevan.data.repository.payment.PaymentDataFactory;
import com.cydevan.domain.entity.PendingOrderEntity;
import com.cydevan.domain.repository.IPaymentRepository;
import com.orhanobut.logger.Logger;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class PaymentDataStore implements IPaymentRepository {

  private PaymentDataFactory paymentDataFactory;
  private PendingOrderMapper mapper;
  private User user;

  @Inject
  public PaymentDataStore(
      PaymentDataFactory paymentDataFactory,
      PendingOrderMapper mapper,
      User user
  ) {
    this.paymentDataFactory = paymentDataFactory;
    this.mapper = mapper;
    this.user = user;
  }

  @Override
  public Completable savePendingOrder(PendingOrderEntity pendingOrderEntity) {
    final IPaymentData store = this.paymentDataFactory.create(true);
    Logger.d(pendingOrderEntity);
    // The mapper returns an Option; an empty result fails the Completable with an error, otherwise
    // the order is saved when the Completable runs.
    return Single.defer(
        () -> Single.just(this.mapper.transform(pendingOrderEntity))
    ).flatMapCompletable(
        order -> order.map(pendingOrder ->
            Completable.fromAction(
                () -> store.savePendingOrder(pendingOrder)
            )).orDefault(() -> Completable.error(() -> new Exception("there's no logged in user")))
    );
  }

  @Override
  public Observable<PendingOrderEntity> getPendingOrders() {
    IPaymentData store = this.paymentDataFactory.create(true);
    // Pending orders are filtered by the injected user's id, read at subscription time.
    return Observable.defer(
        () -> Observable.fromIterable(
            store.getAllPendingOrdersForUser(this.user.id)
        ).map(
            order -> this.mapper.transform(order)
        )
    );
  }

  @Override
  public Completable removePendingOrder(String key) {
    Logger.d(key);
    IPaymentData store = this.paymentDataFactory.create(true);
    // remove runs on each subscription, and any exception it throws is delivered as onError.
    return Completable.defer(() -> Completable.fromAction(() -> store.remove(key)));
  }

  @Override
  public Completable addBookToUserLibrary(PendingOrderEntity pendingOrderEntity) {
    Logger.d(pendingOrderEntity);
    IPaymentData store = this.paymentDataFactory.create(false);
    // Unlike savePendingOrder, the domain entity is handed to the store without going through the
    // mapper.
    return Completable.defer(() -> store.addBookToUserLibrary(pendingOrderEntity));
  }

}

/*
 * Contract for pending orders: stream them, save one, remove one by id, and add the ordered book
 * to the user's library.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.PendingOrderEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface IPaymentRepository {

    Observable<PendingOrderEntity> getPendingOrders();

    Completable savePendingOrder(PendingOrderEntity pendingOrderEntity);

    Completable removePendingOrder(String orderId);

    Completable addBookToUserLibrary(PendingOrderEntity pendingOrderEntity);

}

/*
 * Turns a pending order into a purchase call on the REST API. It picks the Android Pay or the
 * credits endpoint; the other payment operations keep the interface defaults and throw.
 */
package com.cydevan.data.repository.payment;

import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.domain.entity.PendingOrderEntity;

import io.reactivex.Completable;

public class PaymentCloudDataStore implements IPaymentData {

  private final IRestApi restApi;

  public PaymentCloudDataStore(IRestApi restApi) {
    this.restApi = restApi;
  }

  @Override public Completable addBookToUserLibrary(PendingOrderEntity pendingOrder) {
    // Android Pay orders also send the transaction id, token and receipt; any other order sends
    // only sku and price to the credits call.
    if (pendingOrder.isBuyWithAndroidPay()) {
      return restApi.buyBookWithAndroidPay(pendingOrder.getSku(), pendingOrder.getPrice(),
          pendingOrder.getTransactionId(), pendingOrder.getToken(), pendingOrder.getReceipt());
    }
    return restApi.buyBookWithCredits(pendingOrder.getSku(), pendingOrder.getPrice());
  }
}

/*
 * Builds a payment store: a new disk store when isDiskDataStore is true, otherwise a new cloud
 * store sharing the injected REST API.
 */
package com.cydevan.data.repository.payment;

import com.cydevan.data.net.rest.IRestApi;

import javax.inject.Inject;

public class PaymentDataFactory {

  private IRestApi restApi;

  @Inject public PaymentDataFactory(IRestApi restApi) {
    this.restApi = restApi;
  }

  public IPaymentData create(boolean isDiskDataStore) {
    return isDiskDataStore ? new PaymentDiskDataStore() : new PaymentCloudDataStore(this.restApi);
  }
}

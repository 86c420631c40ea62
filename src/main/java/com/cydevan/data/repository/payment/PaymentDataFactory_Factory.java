/*
 * Dagger factory that builds a PaymentDataFactory from whatever IRestApi its provider supplies.
 */
package com.cydevan.data.repository.payment;

import com.cydevan.data.net.rest.IRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDataFactory_Factory implements Factory<PaymentDataFactory> {
  private final Provider<IRestApi> restApiProvider;

  public PaymentDataFactory_Factory(Provider<IRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  /**
   * Each call asks the provider again and creates a new PaymentDataFactory; nothing is cached
   * here.
   */
  @Override public PaymentDataFactory get() {
    return newInstance(restApiProvider.get());
  }

  public static PaymentDataFactory_Factory create(Provider<IRestApi> restApiProvider) {
    return new PaymentDataFactory_Factory(restApiProvider);
  }

  /**
   * Builds the factory directly from a ready REST API, bypassing the provider.
   */
  public static PaymentDataFactory newInstance(IRestApi restApi) {
    return new PaymentDataFactory(restApi);
  }
}

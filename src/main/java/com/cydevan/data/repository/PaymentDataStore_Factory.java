/*
 * Dagger Factory producing PaymentDataStore from providers of the payment data factory, the order
 * mapper and the User. get() asks each provider for an instance every time it runs and passes them
 * in constructor order to newInstance, so the store receives the User the provider supplies at
 * that call. create builds a factory around three providers, and newInstance lets wiring code
 * build the store directly from ready objects.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.dao.PendingOrderMapper;
import com.cydevan.data.repository.payment.PaymentDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDataStore_Factory implements Factory<PaymentDataStore> {
  private final Provider<PaymentDataFactory> paymentDataFactoryProvider;

  private final Provider<PendingOrderMapper> mapperProvider;

  private final Provider<User> userProvider;

  public PaymentDataStore_Factory(Provider<PaymentDataFactory> paymentDataFactoryProvider, Provider<PendingOrderMapper> mapperProvider, Provider<User> userProvider) {
    this.paymentDataFactoryProvider = paymentDataFactoryProvider;
    this.mapperProvider = mapperProvider;
    this.userProvider = userProvider;
  }

  @Override
  public PaymentDataStore get() {
    return newInstance(paymentDataFactoryProvider.get(), mapperProvider.get(), userProvider.get());
  }

  public static PaymentDataStore_Factory create(
      Provider<PaymentDataFactory> paymentDataFactoryProvider, Provider<PendingOrderMapper> mapperProvider, Provider<User> userProvider) {
    return new PaymentDataStore_Factory(paymentDataFactoryProvider, mapperProvider, userProvider);
  }

  public static PaymentDataStore newInstance(PaymentDataFactory paymentDataFactory,
      PendingOrderMapper mapper, User user) {
    return new PaymentDataStore(paymentDataFactory, mapper, user);
  }
}

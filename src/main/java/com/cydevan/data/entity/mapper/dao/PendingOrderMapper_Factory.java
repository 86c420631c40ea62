/*
 * Dagger factory for PendingOrderMapper; each get() fetches a User from the provider and passes it
 * to a new mapper.
 */
package com.cydevan.data.entity.mapper.dao;

import com.cydevan.data.entity.db.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingOrderMapper_Factory implements Factory<PendingOrderMapper> {
  private final Provider<User> userProvider;

  public PendingOrderMapper_Factory(Provider<User> userProvider) {
    this.userProvider = userProvider;
  }

  @Override
  public PendingOrderMapper get() {
    return newInstance(userProvider.get());
  }

  public static PendingOrderMapper_Factory create(Provider<User> userProvider) {
    return new PendingOrderMapper_Factory(userProvider);
  }

  /**
   * Builds the mapper from a User given directly, with no provider.
   */
  public static PendingOrderMapper newInstance(User user) {
    return new PendingOrderMapper(user);
  }
}

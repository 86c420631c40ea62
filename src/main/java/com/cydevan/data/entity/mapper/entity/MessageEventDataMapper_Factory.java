/*
 * Dagger factory for MessageEventDataMapper; each get() asks the User provider at that moment and
 * builds a new mapper with it.
 */
package com.cydevan.data.entity.mapper.entity;

import com.cydevan.data.entity.db.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageEventDataMapper_Factory implements Factory<MessageEventDataMapper> {
  private final Provider<User> userProvider;

  public MessageEventDataMapper_Factory(Provider<User> userProvider) {
    this.userProvider = userProvider;
  }

  @Override
  public MessageEventDataMapper get() {
    return newInstance(userProvider.get());
  }

  /**
   * Only stores the provider; no User is fetched until get() runs.
   */
  public static MessageEventDataMapper_Factory create(Provider<User> userProvider) {
    return new MessageEventDataMapper_Factory(userProvider);
  }

  /**
   * Builds the mapper from a User given directly.
   */
  public static MessageEventDataMapper newInstance(User user) {
    return new MessageEventDataMapper(user);
  }
}

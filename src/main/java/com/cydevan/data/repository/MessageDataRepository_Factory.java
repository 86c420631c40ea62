/*
 * Dagger Factory that creates MessageDataRepository from a mapper provider and a User provider.
 * The repository constructor is package-private, so this class, in the same package, can call it
 * through newInstance. get() reads both providers on each call, so each repository receives
 * whatever User the provider returns at that moment.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.entity.MessageEventDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDataRepository_Factory implements Factory<MessageDataRepository> {
  private final Provider<MessageEventDataMapper> mapperProvider;

  private final Provider<User> userProvider;

  public MessageDataRepository_Factory(Provider<MessageEventDataMapper> mapperProvider, Provider<User> userProvider) {
    this.mapperProvider = mapperProvider;
    this.userProvider = userProvider;
  }

  @Override
  public MessageDataRepository get() {
    return newInstance(mapperProvider.get(), userProvider.get());
  }

  public static MessageDataRepository_Factory create(
      Provider<MessageEventDataMapper> mapperProvider, Provider<User> userProvider) {
    return new MessageDataRepository_Factory(mapperProvider, userProvider);
  }

  public static MessageDataRepository newInstance(MessageEventDataMapper mapper, User user) {
    return new MessageDataRepository(mapper, user);
  }
}

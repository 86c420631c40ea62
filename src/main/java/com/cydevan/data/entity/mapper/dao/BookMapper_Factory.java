/*
 * Dagger factory for BookMapper; each get() asks the User provider at that moment and builds a new
 * mapper with it.
 */
package com.cydevan.data.entity.mapper.dao;

import com.cydevan.data.entity.db.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookMapper_Factory implements Factory<BookMapper> {
  private final Provider<User> userProvider;

  public BookMapper_Factory(Provider<User> userProvider) {
    this.userProvider = userProvider;
  }

  @Override
  public BookMapper get() {
    return newInstance(userProvider.get());
  }

  public static BookMapper_Factory create(Provider<User> userProvider) {
    return new BookMapper_Factory(userProvider);
  }

  /**
   * Builds the mapper from a User given directly, with no provider.
   */
  public static BookMapper newInstance(User user) {
    return new BookMapper(user);
  }
}

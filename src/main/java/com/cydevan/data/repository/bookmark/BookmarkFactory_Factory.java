/*
 * Dagger factory for BookmarkFactory: get() reads the session cache from its provider on every
 * call and builds a new BookmarkFactory, while the static create and newInstance let generated
 * code wire or construct it directly.
 */
package com.cydevan.data.repository.bookmark;

import com.cydevan.data.cache.ISessionCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkFactory_Factory implements Factory<BookmarkFactory> {
  private final Provider<ISessionCache> sessionProvider;

  public BookmarkFactory_Factory(Provider<ISessionCache> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BookmarkFactory get() {
    return newInstance(sessionProvider.get());
  }

  public static BookmarkFactory_Factory create(Provider<ISessionCache> sessionProvider) {
    return new BookmarkFactory_Factory(sessionProvider);
  }

  public static BookmarkFactory newInstance(ISessionCache session) {
    return new BookmarkFactory(session);
  }
}

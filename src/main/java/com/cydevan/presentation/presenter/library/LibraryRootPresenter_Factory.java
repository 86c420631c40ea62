/*
 * Dagger factory for LibraryRootPresenter, which takes no dependencies. create() hands out one
 * shared factory held in a holder class that is initialised on first use, while get() still builds
 * a new presenter on every call.
 */
package com.cydevan.presentation.presenter.library;

import dagger.internal.Factory;

public final class LibraryRootPresenter_Factory implements Factory<LibraryRootPresenter> {
  @Override
  public LibraryRootPresenter get() {
    return newInstance();
  }

  public static LibraryRootPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LibraryRootPresenter newInstance() {
    return new LibraryRootPresenter();
  }

  private static final class InstanceHolder {
    private static final LibraryRootPresenter_Factory INSTANCE = new LibraryRootPresenter_Factory();
  }
}

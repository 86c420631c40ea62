/*
 * Dagger factory for LibraryToolBarManager, which needs a LibraryToolbarPresenter. It keeps a
 * Provider rather than a presenter, so each get call asks the provider at that moment and wraps
 * the result in a new manager.
 */
package com.cydevan.presentation.view.toolbar;

import com.cydevan.presentation.presenter.toolbar.LibraryToolbarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryToolBarManager_Factory implements Factory<LibraryToolBarManager> {
  private final Provider<LibraryToolbarPresenter> libraryToolbarPresenterProvider;

  public LibraryToolBarManager_Factory(
      Provider<LibraryToolbarPresenter> libraryToolbarPresenterProvider) {
    this.libraryToolbarPresenterProvider = libraryToolbarPresenterProvider;
  }

  @Override
  public LibraryToolBarManager get() {
    // Whether this presenter is new or shared is up to the provider; the factory caches nothing.
    return newInstance(libraryToolbarPresenterProvider.get());
  }

  public static LibraryToolBarManager_Factory create(
      Provider<LibraryToolbarPresenter> libraryToolbarPresenterProvider) {
    return new LibraryToolBarManager_Factory(libraryToolbarPresenterProvider);
  }

  public static LibraryToolBarManager newInstance(LibraryToolbarPresenter libraryToolbarPresenter) {
    return new LibraryToolBarManager(libraryToolbarPresenter);
  }
}

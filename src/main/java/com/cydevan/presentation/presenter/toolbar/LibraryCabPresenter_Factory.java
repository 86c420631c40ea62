/*
 * Dagger factory that holds a DeleteBooks provider and, on each get, builds a new
 * LibraryCabPresenter with the instance that provider returns.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.domain.interactor.library.book.DeleteBooks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryCabPresenter_Factory implements Factory<LibraryCabPresenter> {
  private final Provider<DeleteBooks> deleteBooksProvider;

  public LibraryCabPresenter_Factory(Provider<DeleteBooks> deleteBooksProvider) {
    this.deleteBooksProvider = deleteBooksProvider;
  }

  @Override
  public LibraryCabPresenter get() {
    return newInstance(deleteBooksProvider.get());
  }

  public static LibraryCabPresenter_Factory create(Provider<DeleteBooks> deleteBooksProvider) {
    return new LibraryCabPresenter_Factory(deleteBooksProvider);
  }

  /**
   * Calls the injected constructor directly, so a presenter can be built without any provider.
   */
  public static LibraryCabPresenter newInstance(DeleteBooks useCase) {
    return new LibraryCabPresenter(useCase);
  }
}

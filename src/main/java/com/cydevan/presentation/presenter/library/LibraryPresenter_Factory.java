/*
 * Creates LibraryPresenter instances for Dagger from providers for the library use case, the book
 * model mapper and the action bar presenter. get() pulls one instance from each provider per call
 * and forwards them through newInstance to the injected constructor; create() only wraps the
 * providers.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.domain.interactor.library.GetLibrary;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.presenter.toolbar.LibraryCabPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryPresenter_Factory implements Factory<LibraryPresenter> {
  /**
   * Kept as providers so each get() resolves fresh values, leaving any sharing to the providers.
   */
  private final Provider<GetLibrary> getLibraryProvider;

  private final Provider<LibraryBookModelDataMapper> bookModelDataMapperProvider;

  private final Provider<LibraryCabPresenter> libraryCabProvider;

  public LibraryPresenter_Factory(
      Provider<GetLibrary> getLibraryProvider,
      Provider<LibraryBookModelDataMapper> bookModelDataMapperProvider,
      Provider<LibraryCabPresenter> libraryCabProvider) {
    this.getLibraryProvider = getLibraryProvider;
    this.bookModelDataMapperProvider = bookModelDataMapperProvider;
    this.libraryCabProvider = libraryCabProvider;
  }

  @Override
  public LibraryPresenter get() {
    return newInstance(
        getLibraryProvider.get(),
        bookModelDataMapperProvider.get(),
        libraryCabProvider.get());
  }

  public static LibraryPresenter_Factory create(
      Provider<GetLibrary> getLibraryProvider,
      Provider<LibraryBookModelDataMapper> bookModelDataMapperProvider,
      Provider<LibraryCabPresenter> libraryCabProvider) {
    return new LibraryPresenter_Factory(
        getLibraryProvider, bookModelDataMapperProvider, libraryCabProvider);
  }

  public static LibraryPresenter newInstance(
      GetLibrary getLibrary,
      LibraryBookModelDataMapper bookModelDataMapper,
      LibraryCabPresenter libraryCab) {
    // The arguments follow the constructor's order: use case, mapper, action bar presenter.
    return new LibraryPresenter(getLibrary, bookModelDataMapper, libraryCab);
  }
}

/*
 * Dagger factory for LibraryToolbarPresenter. It keeps providers for the refresh, search and
 * filter-lookup use cases. On each get it asks each provider for an instance and passes the three
 * to newInstance, which calls the injected constructor.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.domain.interactor.library.GetLibraryFilter;
import com.cydevan.domain.interactor.library.RefreshLibrary;
import com.cydevan.domain.interactor.library.SearchLibrary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryToolbarPresenter_Factory implements Factory<LibraryToolbarPresenter> {
  private final Provider<RefreshLibrary> refreshLibraryProvider;

  private final Provider<SearchLibrary> searchLibraryProvider;

  private final Provider<GetLibraryFilter> getLibraryFilterProvider;

  public LibraryToolbarPresenter_Factory(Provider<RefreshLibrary> refreshLibraryProvider,
      Provider<SearchLibrary> searchLibraryProvider,
      Provider<GetLibraryFilter> getLibraryFilterProvider) {
    this.refreshLibraryProvider = refreshLibraryProvider;
    this.searchLibraryProvider = searchLibraryProvider;
    this.getLibraryFilterProvider = getLibraryFilterProvider;
  }

  @Override
  public LibraryToolbarPresenter get() {
    // The providers are read in constructor order (refresh, search, then filter), and each call
    // makes a new presenter.
    return newInstance(refreshLibraryProvider.get(), searchLibraryProvider.get(), getLibraryFilterProvider.get());
  }

  public static LibraryToolbarPresenter_Factory create(
      Provider<RefreshLibrary> refreshLibraryProvider,
      Provider<SearchLibrary> searchLibraryProvider,
      Provider<GetLibraryFilter> getLibraryFilterProvider) {
    // Static entry point that wraps the three providers without reading them; they are first used
    // on get.
    return new LibraryToolbarPresenter_Factory(refreshLibraryProvider, searchLibraryProvider, getLibraryFilterProvider);
  }

  public static LibraryToolbarPresenter newInstance(RefreshLibrary refreshLibrary,
      SearchLibrary searchLibrary, GetLibraryFilter getLibraryFilter) {
    return new LibraryToolbarPresenter(refreshLibrary, searchLibrary, getLibraryFilter);
  }
}

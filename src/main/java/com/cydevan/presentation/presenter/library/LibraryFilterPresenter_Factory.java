/*
 * Supplies LibraryFilterPresenter instances for Dagger, resolving the set and get filter use cases
 * from their providers on each get() call and passing them to the constructor in set-then-get
 * order.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.domain.interactor.library.GetLibraryFilter;
import com.cydevan.domain.interactor.library.SetLibraryFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryFilterPresenter_Factory implements Factory<LibraryFilterPresenter> {
  private final Provider<SetLibraryFilter> setFilterProvider;

  private final Provider<GetLibraryFilter> getFilterProvider;

  public LibraryFilterPresenter_Factory(
      Provider<SetLibraryFilter> setFilterProvider,
      Provider<GetLibraryFilter> getFilterProvider) {
    this.setFilterProvider = setFilterProvider;
    this.getFilterProvider = getFilterProvider;
  }

  @Override
  public LibraryFilterPresenter get() {
    // The set provider comes first to match the constructor; swapping them would not compile,
    // since the types differ.
    return newInstance(setFilterProvider.get(), getFilterProvider.get());
  }

  public static LibraryFilterPresenter_Factory create(
      Provider<SetLibraryFilter> setFilterProvider,
      Provider<GetLibraryFilter> getFilterProvider) {
    return new LibraryFilterPresenter_Factory(setFilterProvider, getFilterProvider);
  }

  public static LibraryFilterPresenter newInstance(
      SetLibraryFilter setFilter, GetLibraryFilter getFilter) {
    return new LibraryFilterPresenter(setFilter, getFilter);
  }
}

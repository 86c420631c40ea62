/*
 * Dagger Factory for SortDialogPresenter that holds providers for GetLibrarySort and
 * SetLibrarySort. get() resolves one instance from each provider and passes them to newInstance,
 * so each call builds a separate presenter with its own isFirst flag. create constructs the
 * factory from the providers, and newInstance builds the presenter from resolved use cases.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.domain.interactor.library.GetLibrarySort;
import com.cydevan.domain.interactor.library.SetLibrarySort;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortDialogPresenter_Factory implements Factory<SortDialogPresenter> {
  private final Provider<GetLibrarySort> getLibrarySortProvider;

  private final Provider<SetLibrarySort> setLibrarySortProvider;

  public SortDialogPresenter_Factory(Provider<GetLibrarySort> getLibrarySortProvider,
      Provider<SetLibrarySort> setLibrarySortProvider) {
    this.getLibrarySortProvider = getLibrarySortProvider;
    this.setLibrarySortProvider = setLibrarySortProvider;
  }

  @Override
  public SortDialogPresenter get() {
    // Resolves GetLibrarySort before SetLibrarySort, the same order as the constructor's
    // parameters.
    return newInstance(getLibrarySortProvider.get(), setLibrarySortProvider.get());
  }

  public static SortDialogPresenter_Factory create(Provider<GetLibrarySort> getLibrarySortProvider,
      Provider<SetLibrarySort> setLibrarySortProvider) {
    return new SortDialogPresenter_Factory(getLibrarySortProvider, setLibrarySortProvider);
  }

  /** Proxies {@link SortDialogPresenter#SortDialogPresenter(GetLibrarySort, SetLibrarySort)}. */
  public static SortDialogPresenter newInstance(GetLibrarySort getLibrarySort,
      SetLibrarySort setLibrarySort) {
    return new SortDialogPresenter(getLibrarySort, setLibrarySort
    );
  }
}

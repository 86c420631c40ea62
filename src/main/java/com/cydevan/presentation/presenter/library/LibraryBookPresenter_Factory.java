/*
 * Builds LibraryBookPresenter instances for Dagger from four providers. get() asks each provider
 * for a dependency on every call and passes them to newInstance, which calls the injected
 * constructor in the same argument order; create() only wraps the providers in a new factory.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.domain.interactor.download.DownloadControl;
import com.cydevan.domain.interactor.library.LibraryBookClick;
import com.cydevan.domain.interactor.library.book.DeleteBooks;
import com.cydevan.domain.interactor.library.book.SetBookFinishedState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryBookPresenter_Factory implements Factory<LibraryBookPresenter> {
  /**
   * Providers are stored rather than their values, so each get() resolves its dependencies anew
   * and the providers decide whether those are shared.
   */
  private final Provider<DownloadControl> downloadControlProvider;

  private final Provider<SetBookFinishedState> setBookFinishedStateProvider;

  private final Provider<LibraryBookClick> libraryBookClickProvider;

  private final Provider<DeleteBooks> deleteBooksProvider;

  public LibraryBookPresenter_Factory(
      Provider<DownloadControl> downloadControlProvider,
      Provider<SetBookFinishedState> setBookFinishedStateProvider,
      Provider<LibraryBookClick> libraryBookClickProvider,
      Provider<DeleteBooks> deleteBooksProvider) {
    this.downloadControlProvider = downloadControlProvider;
    this.setBookFinishedStateProvider = setBookFinishedStateProvider;
    this.libraryBookClickProvider = libraryBookClickProvider;
    this.deleteBooksProvider = deleteBooksProvider;
  }

  @Override
  public LibraryBookPresenter get() {
    // The argument order must match the presenter constructor: download control, finished state,
    // click, delete.
    return newInstance(
        downloadControlProvider.get(),
        setBookFinishedStateProvider.get(),
        libraryBookClickProvider.get(),
        deleteBooksProvider.get());
  }

  public static LibraryBookPresenter_Factory create(
      Provider<DownloadControl> downloadControlProvider,
      Provider<SetBookFinishedState> setBookFinishedStateProvider,
      Provider<LibraryBookClick> libraryBookClickProvider,
      Provider<DeleteBooks> deleteBooksProvider) {
    return new LibraryBookPresenter_Factory(
        downloadControlProvider,
        setBookFinishedStateProvider,
        libraryBookClickProvider,
        deleteBooksProvider);
  }

  /**
   * Static, so a presenter can be built from dependencies that are already resolved, without a
   * factory instance.
   */
  public static LibraryBookPresenter newInstance(
      DownloadControl downloadControl,
      SetBookFinishedState setBookFinishedState,
      LibraryBookClick libraryBookClick,
      DeleteBooks deleteBooks) {
    return new LibraryBookPresenter(
        downloadControl, setBookFinishedState, libraryBookClick, deleteBooks);
  }
}

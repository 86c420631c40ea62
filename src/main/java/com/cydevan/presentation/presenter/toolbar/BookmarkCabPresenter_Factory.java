/*
 * Dagger factory for BookmarkCabPresenter. It keeps one Provider for each constructor dependency,
 * and on each get it pulls a DeleteBookmarks and an EditBookmarkNote from them and passes both to
 * newInstance, which calls the injected constructor.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.domain.interactor.bookmark.DeleteBookmarks;
import com.cydevan.domain.interactor.bookmark.EditBookmarkNote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkCabPresenter_Factory implements Factory<BookmarkCabPresenter> {
  private final Provider<DeleteBookmarks> deleteBookmarksProvider;

  private final Provider<EditBookmarkNote> editBookmarkNoteProvider;

  public BookmarkCabPresenter_Factory(Provider<DeleteBookmarks> deleteBookmarksProvider,
      Provider<EditBookmarkNote> editBookmarkNoteProvider) {
    this.deleteBookmarksProvider = deleteBookmarksProvider;
    this.editBookmarkNoteProvider = editBookmarkNoteProvider;
  }

  @Override
  public BookmarkCabPresenter get() {
    // Every call builds a new presenter from fresh provider lookups, and nothing is cached in this
    // method.
    return newInstance(deleteBookmarksProvider.get(), editBookmarkNoteProvider.get());
  }

  public static BookmarkCabPresenter_Factory create(
      Provider<DeleteBookmarks> deleteBookmarksProvider,
      Provider<EditBookmarkNote> editBookmarkNoteProvider) {
    return new BookmarkCabPresenter_Factory(deleteBookmarksProvider, editBookmarkNoteProvider);
  }

  /**
   * The argument order must match the presenter constructor, with the delete use case first.
   */
  public static BookmarkCabPresenter newInstance(DeleteBookmarks deleteBookmarks,
      EditBookmarkNote editBookmarkNote) {
    return new BookmarkCabPresenter(deleteBookmarks, editBookmarkNote);
  }
}

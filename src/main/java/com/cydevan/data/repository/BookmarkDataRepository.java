/*
 * Bridges the domain bookmark interface to a bookmark data source. Each call asks the injected
 * factory for a fresh BookmarkData, forwards the request to it, and maps returned records to
 * domain BookmarkEntity objects with the injected mapper. getBookmarks and deleteBookmarks defer
 * their store calls until subscription. The other methods call the store method when invoked and
 * return the stream it yields.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.BookmarkEntityDataMapper;
import com.cydevan.data.repository.bookmark.BookmarkData;
import com.cydevan.data.repository.bookmark.BookmarkFactory;
import com.cydevan.domain.entity.BookmarkEntity;
import com.cydevan.domain.repository.IBookmarkRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/** Repository to access the bookmark data layer */
public class BookmarkDataRepository implements IBookmarkRepository {

  private final BookmarkFactory bookmarkFactory;
  private final BookmarkEntityDataMapper mapper;

  @Inject
  public BookmarkDataRepository(BookmarkFactory bookmarkFactory, BookmarkEntityDataMapper mapper) {
    this.bookmarkFactory = bookmarkFactory;
    this.mapper = mapper;
  }

  @Override
  public Single<List<BookmarkEntity>> getBookmarks() {
    // The store is created when getBookmarks is called, but the query is built inside defer, so
    // each subscription gets a new stream; every emitted record is mapped and collected into one
    // list.
    final BookmarkData bookmarkData = this.bookmarkFactory.create();
    return Single.defer(
        () -> bookmarkData.getBookmarks().map(mapper::transform).toList()
    );
  }

  @Override
  public Completable deleteBookmarks(List<Long> ids) {
    final BookmarkData bookmarkData = this.bookmarkFactory.create();
    // Deferring means deleteBookmarks on the store is only called once the returned Completable is
    // subscribed, and again on each resubscription.
    return Completable.defer(() -> bookmarkData.deleteBookmarks(ids));
  }

  @Override
  public Completable saveNote(String note) {
    // No bookmark id is passed here: the store alone decides which bookmark receives the note.
    return this.bookmarkFactory.create().saveNoteToLastSavedBookmark(note);

  }

  @Override
  public Completable updateBookmark(long bookmarkId, String note) {
    return this.bookmarkFactory.create().updateBookmark(bookmarkId, note);
  }

  @Override
  public Single<BookmarkEntity> getBookmark(long bookmarkId) {
    return this.bookmarkFactory.create().getBookmark(bookmarkId).map(mapper::transform);
  }

  @Override
  public Completable addBookmark(long trackId) {
    return this.bookmarkFactory.create().saveBookmark(trackId);
  }
}

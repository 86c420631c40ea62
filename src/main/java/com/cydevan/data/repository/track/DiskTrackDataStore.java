/*
 * Serves tracks from local sources: the session cache's downloading or active book when its id
 * matches, otherwise the DBFlow database. Deletion and download marking work on the cached active
 * or downloading book. They update database rows, files on disk and the in-memory track objects.
 */
package com.cydevan.data.repository.track;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Track;
import com.cydevan.data.entity.db.Track_Table;
import com.cydevan.data.utils.FileUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import polanski.option.Option;

public class DiskTrackDataStore implements TrackDataStore {

  private final ISessionCache sessionCache;
  private final FileUtil fileUtil;

  DiskTrackDataStore(ISessionCache sessionCache, FileUtil fileUtil) {
    this.sessionCache = sessionCache;
    this.fileUtil = fileUtil;
  }

  /**
   * Get an {@link Observable} which will emit a List of {@link Track}.
   */
  @Override public Observable<List<Track>> getTracks(final long bookId) {
    // The lookup runs at subscription, once per subscriber, so it sees the cache state at that
    // moment rather than when getTracks was called.
    return Observable.defer(() -> Observable.create(e -> {
      List<Track> tracks;
      // Lookup order is downloading book, then active book, then database; exactly one list is
      // emitted before completion.
      boolean isDownloadingBook = sessionCache.getDownloadingBook()
          .map(book -> book.id == bookId)
          .orDefault(() -> false);
      if (isDownloadingBook) {
        tracks = sessionCache.getDownloadingBook()
            .map(Book::getTracks)
            .orDefault(ArrayList::new);
      } else {
        boolean isActiveBook = sessionCache.getActiveBook()
            .map(book -> book.id == bookId)
            .orDefault(() -> false);
        if (isActiveBook) {
          tracks = sessionCache.getActiveBook()
              .map(Book::getTracks)
              .orDefault(ArrayList::new);
        } else {
          // The true flag sorts ascending by sortOrder.
          tracks = SQLite.select()
              .from(Track.class)
              .where(Track_Table.bookID.eq(bookId))
              .orderBy(Track_Table.sortOrder, true)
              .queryList();
        }
      }
      e.onNext(tracks);
      e.onComplete();
    }));
  }

  @Override public void deleteTracks(List<Long> trackIds) {
    // Nothing happens when no active book is cached.
    sessionCache.getActiveBook().ifSome(book -> {
      // Names are collected before the update and only from rows of the active book, while the
      // update below matches on track id alone.
      List<String> names = getTrackNames(trackIds, book);
      SQLite.update(Track.class)
          .set(Track_Table.isDownloaded.eq(false))
          .where(Track_Table.id.in(trackIds))
          .executeUpdateDelete();
      fileUtil.deleteTracks(book.id, names, book.saveToSD);
      // Clearing the cached list drops track objects whose isDownloaded flag is now stale.
      book.tracks = null;
    });
  }

  private List<String> getTrackNames(List<Long> trackIds, Book book) {
    // A null query result becomes an empty list; blockingGet makes the whole mapping run
    // synchronously on the caller's thread.
    return Observable.fromIterable(Option.ofObj(SQLite.select(Track_Table.name)
        .from(Track.class)
        .where(Track_Table.bookID.eq(book.id))
        .and(Track_Table.id.in(trackIds))
        .queryList()).orDefault(ArrayList::new))
        .map(track -> track.name)
        .toList()
        .blockingGet();
  }

  /**
   * position indexes the downloading book's track list, and an index outside it makes List.get
   * throw; with no downloading book nothing happens.
   */
  @Override public void setTrackDownloaded(int position) {
    sessionCache.getDownloadingBook()
        .ifSome(book -> {
          Track track = book.getTracks()
              .get(position);
          track.isDownloaded = true;
          track.save();
        });
  }
}

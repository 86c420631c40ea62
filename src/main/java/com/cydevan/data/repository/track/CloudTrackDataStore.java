/*
 * Fetches a book's tracks from the REST API and saves each mapped track locally, tied to its book.
 * It then sets the tracks field to null on the matching downloading or active book in the session
 * cache, which the disk store also reads.
 */
package com.cydevan.data.repository.track;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Book_Table;
import com.cydevan.data.entity.db.Track;
import com.cydevan.data.entity.mapper.dao.TrackMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;

import java.util.List;

public class CloudTrackDataStore implements TrackDataStore {

  private final IRestApi restApi;
  private final TrackMapper trackMapper;
  private final ISessionCache sessionCache;

  public CloudTrackDataStore(IRestApi restApi, TrackMapper trackMapper,
      ISessionCache sessionCache) {
    this.restApi = restApi;
    this.trackMapper = trackMapper;
    this.sessionCache = sessionCache;
  }

  @Override public Observable<List<Track>> getTracks(final long bookId) {
    // The book row must already be stored locally, because its sku selects which track list is
    // requested.
    final Book book = SQLite.select()
        .from(Book.class)
        .where(Book_Table.id.eq(bookId))
        .querySingle();
    // Retrieve tracks from network
    return this.restApi.getTrackList(book.sku)
        .map(trackMapper::transform)
        .map(track -> {
          // Each track is linked to the book and saved as it arrives, before the whole list is
          // gathered.
          track.book = book;
          track.save();
          return track;
        })
        .toList()
        .map(tracks -> {
          // Only one cached book is cleared, and the downloading book is checked first. Example:
          // if both the downloading and the active book have id 7 and bookId is 7, only the
          // downloading book's tracks become null.
          boolean isDownloadingBook = sessionCache.getDownloadingBook()
              .map(downloadingBook -> downloadingBook.id == bookId)
              .orDefault(() -> false);
          if (isDownloadingBook) {
            // map is used only for its side effect; the returned Option is discarded.
            sessionCache.getDownloadingBook().map(downloadingBook -> {
              downloadingBook.tracks = null;
              return null;
            });
          } else {
            boolean isActiveBook = sessionCache.getActiveBook()
                .map(activeBook -> activeBook.id == bookId)
                .orDefault(() -> false);
            if (isActiveBook) {
              sessionCache.getActiveBook().map(activeBook -> {
                activeBook.tracks = null;
                return null;
              });
            }
          }
          return tracks;
        })
        .toObservable();
  }

  @Override public void deleteTracks(List<Long> trackIds) {
    // isn't available
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  /**
   * Marking a track downloaded is only supported by the disk store.
   */
  @Override public void setTrackDownloaded(int position) {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }
}

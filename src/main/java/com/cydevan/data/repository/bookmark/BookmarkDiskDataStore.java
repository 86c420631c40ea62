/*
 * Persists and reads bookmarks with DBFlow, attaching each new bookmark to the session's active
 * book. saveBookmark stores the new bookmark in the session as the last added one, and
 * saveNoteToLastSavedBookmark later edits it, so note saving depends on a bookmark having been
 * saved first.
 */
package com.cydevan.data.repository.bookmark;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Bookmark;
import com.cydevan.data.entity.db.Bookmark_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BookmarkDiskDataStore implements BookmarkData {
	/**
	 * Shared session cache that supplies the active book and holds the last added bookmark.
	 */
	private ISessionCache session;

	BookmarkDiskDataStore(ISessionCache session) {
		this.session = session;
	}

	@Override
	public Completable saveBookmark(long positionMillis) {
		// fromAction runs this on subscription; with no active book nothing is written and it
		// still completes.
		return Completable.fromAction(() -> session.getActiveBook().ifSome(book -> {
			Bookmark bookmark = new Bookmark();
			bookmark.position = positionMillis;
			bookmark.trackIndex = book.resumeTrackIndex;
			bookmark.trackName = book.getPlayingTrack().label;
			bookmark.date = new DateTime().getMillis();
			bookmark.book = book;
			bookmark.save();

			// Set after save() so the later note update rewrites the persisted row.
			session.setLastAddedBookmark(bookmark);
		}));
	}

	@Override
	public Completable updateBookmark(long id, String note) {
		// Observable.just evaluates its argument at once, so the UPDATE runs when this method is
		// called, not on subscription.
		return Observable.just(SQLite.update(Bookmark.class)
		            .set(Bookmark_Table.note.eq(note))
					.where(Bookmark_Table.id.eq(id))
					.executeUpdateDelete()
		).ignoreElements();
	}

	@Override
	public Single<Bookmark> getBookmark(long id) {
		// querySingle yields null when no row matches, and fromCallable then signals an error.
		return Single.fromCallable(() -> SQLite.select().from(Bookmark.class).where(Bookmark_Table.id.eq(id)).querySingle());
	}

	@Override
	public Completable saveNoteToLastSavedBookmark(String note) {
		// Also runs when called, not on subscription; nothing is written if the session holds no
		// last added bookmark.
		return Observable.just(session.getLastAddedBookmark().ifSome(bookmark -> {
			bookmark.note = note;
			bookmark.save();
		})).ignoreElements();
	}

	@Override
	public Completable deleteBookmarks(List<Long> bookmarks) {
		return Observable.just(SQLite.delete().from(Bookmark.class).where(Bookmark_Table.id.in(bookmarks)).executeUpdateDelete())
                .ignoreElements();
	}

	@Override
	public Observable<Bookmark> getBookmarks() {
		// Empty when no book is active.
		return Observable.fromIterable(session.getActiveBook().map(Book::getBookmarks).orDefault(ArrayList::new));
	}
}

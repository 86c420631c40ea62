/*
 * Declares the bookmark store contract: writes return Completable, single lookups return Single,
 * and the list read streams each Bookmark through an Observable.
 */
package com.cydevan.data.repository.bookmark;

import com.cydevan.data.entity.db.Bookmark;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface BookmarkData {
	Completable saveBookmark(long positionMillis);
	Completable saveNoteToLastSavedBookmark(String note);
	Completable updateBookmark(long id, String note);
	Completable deleteBookmarks(List<Long> bookmark);

	Single<Bookmark> getBookmark(long id);
	Observable<Bookmark> getBookmarks();
}

/*
 * Reactive contract for bookmark storage. Reads return Single, and writes return Completable,
 * which signals only success or an error.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.BookmarkEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface IBookmarkRepository {

    Single<List<BookmarkEntity>> getBookmarks();

    Single<BookmarkEntity> getBookmark(long bookmarkId);

    /**
     * The bookmark is created from a playback position alone, and no note is passed.
     */
    Completable addBookmark(long currentPosition);

    Completable deleteBookmarks(List<Long> bookmarkInfoIds);

    Completable saveNote(String note);

    Completable updateBookmark(long bookmarkId, String note);

}

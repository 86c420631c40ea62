/*
 * Contract for the user's book library: listing, refresh, search, lookup, download and play state,
 * deletion, sort and filter settings, counts, reviews and rentals. Filter and sort codes are int
 * constants defined below.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.FilterEntity;
import com.cydevan.domain.entity.SortEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import polanski.option.Option;

public interface ILibraryRepository {

    /**
     * Derived filter values are NON_RENTALS 0, RENTALS 0+4=4 and EBOOKS 0+5=5. The values 1 to 3
     * are not defined here.
     */
    int FILTER_NON_RENTALS = 0;
    int FILTER_RENTALS = FILTER_NON_RENTALS + 4;
    int FILTER_EBOOKS = FILTER_NON_RENTALS + 5;

    /**
     * Sort codes run in order: PARCHES_DATE 0, TITLE 1, AUTHOR 2 and RUN_TIME 3.
     */
    int SORT_PARCHES_DATE = 0;
    int SORT_TITLE = SORT_PARCHES_DATE + 1;
    int SORT_AUTHOR = SORT_PARCHES_DATE + 2;
    int SORT_RUN_TIME = SORT_PARCHES_DATE + 3;

    Observable<List<BookEntity>> getLibrary(int position);

    Completable refreshLibrary();

    Completable searchLibrary(Option<String> term);

    Single<BookEntity> getBook(long bookId);

    /**
     * A lookup by sku wraps its result in Option, so a missing book comes back as an empty Option
     * instead of an error. The lookup by long id returns the entity directly.
     */
    Single<Option<BookEntity>> getBook(String audioBookSku);

    Single<Option<BookEntity>> getDownloadingBook();

    Single<Option<BookEntity>> getPlayingBook();

    Completable setDownloadState(long bookId, int state);

    void setDownloadingBook(long bookId);

    void setDownloadCanceled(long bookId);

    void setBookDownloadComplete(long bookId);

    /**
     * Unlike deleteBooksAudio, this reports a Boolean result rather than only completion.
     */
    Single<Boolean> setBooksToDeleted(List<Long> books);

    Completable deleteBooksAudio(List<Long> books);

    /**
     * These void setters act immediately and return nothing to observe, unlike the
     * Completable-returning methods.
     */
    void setBookDownloadLocation(long audioBookId, boolean internalStorage);

    void setBookFinishedState(long audioBookId, boolean finished);

    void setActiveBook(long audioBookId);

    Completable setLibrarySort(int sortOrder, boolean ascending);

    Observable<SortEntity> getLibrarySort();

    Single<FilterEntity> getFilters();

    Completable setFilters(FilterEntity filter);

    boolean isFirstRefresh();

    Single<Integer> getNumberOfBooks(int filter);

    /**
     * A review is sent as text fields plus a list of integer ratings for the book's sku.
     */
    Completable reviewBook(String sku,
                           String headline,
                           String overall,
                           String summary,
                           List<Integer> ratings);

    Observable<BookEntity> getAllNoneExpiredRentals();

}

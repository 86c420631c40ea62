/*
 * Contract for choosing the active book, reading the book that is playing, and classifying a book;
 * the asynchronous calls report through an RxJava Single, and Option marks a possibly absent book.
 */
package com.cydevan.domain.interactor.library.core.interfaces;

import com.cydevan.domain.entity.BookEntity;

import io.reactivex.Single;

import polanski.option.Option;

public interface IActiveBook extends IBookStatus {

    public Single<Boolean> setActiveBook(long bookId);

    public Single<Option<BookEntity>> getPlayingBook();

    public boolean isRental(BookEntity book);

    BookState getBookState(BookEntity book);

    public enum BookState {
        EXPIRED_RENTAL,
        NEW_RENTAL,
        PRE_ORDER,
        DEFAULT;
    }
}

/*
 * Queries about books. Lookup by numeric id returns a Single of the book. Lookup by key string and
 * the playing book's id come wrapped in Option, so either may be absent.
 */
package com.cydevan.domain.interactor.library.core.interfaces;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalStatus;

import io.reactivex.Single;

import polanski.option.Option;

public interface IBookStatus extends IRentalStatus {

    public Single<BookEntity> getBook(long bookId);

    public Single<Option<BookEntity>> getBook(String bookEntityKey);

    public boolean isPreOrder(BookEntity book);

    public boolean isDownloaded(BookEntity book);

    Single<Option<Long>> getPlayingBookId();
}

/*
 * Coordinates library actions that must also touch downloads and playback: deleting books,
 * choosing the active book, and classifying a book as pre-order, rental or default. deleteBooks
 * runs a fixed chain: stop a matching download, stop the player and clear the active book if it is
 * among the deleted, mark the books deleted, then remove their audio. setActiveBook and
 * getPlayingBook read the playing book from the repository. Changes are announced on the event bus
 * as ACTIVE_BOOK_CHANGED and LIBRARY_CHANGED.
 */
package com.cydevan.domain.interactor.library.core;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

public class LibraryMediator implements IDeleteBooks, IActiveBook {
    private final ILibraryRepository repository;
    private final EventBus eventBus;
    private DownloadStateController downloadStateController;
    private IPlayer player;

    @Inject
    public LibraryMediator(ILibraryRepository repository,
                           EventBus eventBus,
                           DownloadStateController downloadStateController,
                           IPlayer player)
    {
        this.repository = repository;
        this.eventBus = eventBus;
        this.downloadStateController = downloadStateController;
        this.player = player;
    }

    @Override
    public Completable deleteBooks(List<Long> books) {
        return Single.<Boolean>create(emitter -> {
            // A missing current download maps to -1L, so the stop runs only when the list holds
            // the book being downloaded. For example, books [5, 7] with download 7 stops the
            // download and clears the downloading id. Failures here are printed and swallowed, so
            // deletion still proceeds.
            if (books.contains(downloadStateController.getCurrentBookId().orDefault(() -> -1L))) {
                try {
                    downloadStateController.stopDownload();
                    repository.setDownloadingBook(-1L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            emitter.onSuccess(true);
        })
        .flatMap(b -> {
            if (books.contains(player.getCurrentBookId().orDefault(() -> -1L))) {
                // If stopPlayer fails, the active book is not cleared and this step yields false.
                // That false is never checked, so the books are still marked deleted.
                return player.stopPlayer().andThen(Completable.create(emitter -> {
                    repository.setActiveBook(-1L);
                    eventBus.post(Events.ACTIVE_BOOK_CHANGED);
                    emitter.onComplete();
                }))
                .toSingleDefault(true)
                .onErrorReturnItem(false);
            }
            else {
                return Completable.complete().toSingleDefault(true).onErrorReturnItem(false);
            }
        })
        .flatMap(b -> repository.setBooksToDeleted(books).doAfterSuccess(b2 -> eventBus.post(Events.LIBRARY_CHANGED)))
        .flatMapCompletable(b -> repository.deleteBooksAudio(books));
    }

    @Override
    public IActiveBook.BookState getBookState(BookEntity book) {
        // Pre-order takes precedence over rental state. A rental returns EXPIRED_RENTAL if past
        // its expiration and NEW_RENTAL if not yet downloaded. Otherwise it falls through to
        // DEFAULT, as does every non-rental.
        if (isPreOrder(book)) {
            return BookState.PRE_ORDER;
        } else {
            if ( isRental(book) ) {
                if (isExpired(book))
                    return BookState.EXPIRED_RENTAL;
                else if (!isDownloaded(book))
                    return BookState.NEW_RENTAL;
            }
            return BookState.DEFAULT;
        }
    }

    @Override
    public Single<Boolean> setActiveBook(long id) {
        return repository.getPlayingBook()
                .map(b -> b.map(book -> book.getId() == id && !book.getSku().startsWith("et")).orDefault(() -> false))
                .flatMap(p -> {
                    if (!p) {
                        // A failed stop becomes false, but the map still sets the active book and
                        // posts ACTIVE_BOOK_CHANGED. The change therefore happens either way, and
                        // the result only reports whether stopping succeeded.
                        return player.stopPlayer()
                                .toSingleDefault(true)
                                .onErrorReturnItem(false)
                                .map(s -> {
                                    repository.setActiveBook(id);
                                    eventBus.post(Events.ACTIVE_BOOK_CHANGED);
                                    return s;
                                });
                    } else {
                        return Single.just(true);
                    }
                });
    }

    @Override
    public Single<Option<BookEntity>> getPlayingBook() {
        return repository.getPlayingBook()
                .map(b -> b.map(book -> {
                    // An expired rental clears the active book through a fire-and-forget
                    // subscription to setActiveBook(-1L), which is not awaited before this Single
                    // emits.
                    if (isRental(book) && book.getExpirationDate().isBeforeNow()) {
                        setActiveBook(-1L).subscribe();
                        return null;
                    } else {
                        return book;
                    }
                }));
    }

    @Override
    public boolean isRental(BookEntity book) {
        return book.isDrm() && book.getRentalPeriod() != null;
    }

    @Override
    public Single<BookEntity> getBook(long id) {
        return repository.getBook(id);
    }

    @Override
    public Single<Option<BookEntity>> getBook(String sku) {
        return repository.getBook(sku);
    }

    @Override
    public boolean isDownloaded(BookEntity book) {
        // Download states 1, 2 and 3 count as downloaded; any other value, such as 0, does not.
        return book.getDownloadState() == 1
                || book.getDownloadState() == 2
                || book.getDownloadState() == 3;
    }

    @Override
    public boolean isPreOrder(BookEntity book) {
        return book.getReleaseDate() != null && book.getReleaseDate().isAfterNow();
    }

    @Override
    public Single<Option<Long>> getPlayingBookId() {
        return repository.getPlayingBook().map(b -> b.map(BookEntity::getId));
    }

    @Override
    public boolean isExpired(BookEntity book) {
        return book.isDrm() && book.getExpirationDate() != null && book.getExpirationDate().isBeforeNow();
    }
}

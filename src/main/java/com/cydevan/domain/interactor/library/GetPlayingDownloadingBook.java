/*
 * Reports the one book to show as playing or downloading, or none. Once the logged-in user source
 * emits, it zips the repository's downloading book with the mediator's playing book and picks one.
 * After that lookup completes, it runs again whenever the bus posts DOWNLOAD_STARTED,
 * DOWNLOAD_COMPLETE or ACTIVE_BOOK_CHANGED.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

public class GetPlayingDownloadingBook extends UseCase<Option<BookEntity>, Void> {

    private final ILibraryRepository libraryRepository;

    private final LibraryMediator libraryMediator;

    private final IUserRepository userRepository;

    private final EventBus eventBus;

    @Inject
    public GetPlayingDownloadingBook(@Named("ThreadExecutor") Scheduler threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     ILibraryRepository libraryRepository,
                                     LibraryMediator libraryMediator,
                                     IUserRepository userRepository,
                                     EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.libraryRepository = libraryRepository;
        this.libraryMediator = libraryMediator;
        this.userRepository = userRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Option<BookEntity>> buildUseCaseObservable(Void arg) {
        // The user value itself is not used; it only gates the lookup. Each user emission starts
        // its own zipped, repeating lookup.
        return userRepository.getLoggedInUser()
                .toObservable()
                .flatMap(user -> Observable.zip(
                        libraryRepository.getDownloadingBook().toObservable(),
                        libraryMediator.getPlayingBook().toObservable(),
                        (downloadingBook, playingBook) -> {
                            // An empty Option counts as false, so only a present book whose SKU
                            // starts with "et" sets the flag.
                            boolean playBookAudiotek = playingBook.map(book -> book.getSku().startsWith("et")).orDefault(() -> false);
                            boolean downBookAudiotek = downloadingBook.map(book -> book.getSku().startsWith("et")).orDefault(() -> false);
                            // Either flag hides both books; otherwise the playing book wins over
                            // the downloading one. Example: no playing book and a downloading book
                            // with SKU "ab1" emits that downloading book. A playing book with SKU
                            // "et5" emits none, whatever is downloading.
                            return (playBookAudiotek || downBookAudiotek) ? Option.<BookEntity>none() :
                                    (playingBook.isSome() ? playingBook : downloadingBook);
                        }).repeatWhen(observable -> eventBus.toObservable()
                                .filter((event) -> event == Events.DOWNLOAD_STARTED
                                        || event == Events.DOWNLOAD_COMPLETE
                                        || event == Events.ACTIVE_BOOK_CHANGED)));
    }
}

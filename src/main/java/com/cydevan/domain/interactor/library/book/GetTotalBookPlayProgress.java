/*
 * Computes how far playback has progressed through a whole book. buildUseCaseObservable picks the
 * book, either the one the library mediator reports as playing or one looked up by id. It also
 * picks a position, either the player's play time or the book's stored resume position.
 * getTotalPlayProgressEntityObservable then adds the runtimes of the tracks before the book's
 * resume track to that position. From the total it derives time played, time remaining and a
 * 0-to-1 progress fraction. If no book is found, the stream completes without emitting anything.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.TotalPlayProgressEntity;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.repository.ITrackRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetTotalBookPlayProgress extends UseCase<TotalPlayProgressEntity, GetTotalBookPlayProgress.Params> {

    private final IPlayer player;
    private final ITrackRepository trackRepository;
    private final LibraryMediator libraryMediator;

    public static class Params {

        private String bookID;

        private Params(String bookID) {
            this.bookID = bookID;
        }

        /**
         * A null id sends buildUseCaseObservable down the playing-book branch instead of a lookup
         * by id.
         */
        public static Params forPlayingBook() { return new Params(null); }
        public static Params forBook(String bookId) {return new Params(bookId); }
    }

    @Inject
    public GetTotalBookPlayProgress(@Named("ThreadExecutor") Scheduler threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    IPlayer player, ITrackRepository trackRepository,
                                    LibraryMediator libraryMediator) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
        this.trackRepository = trackRepository;
        this.libraryMediator = libraryMediator;
    }

    @Override
    protected Observable<TotalPlayProgressEntity> buildUseCaseObservable(Params params) {
        // If null, we want the currently played book
        if (params.bookID == null) {
            // An absent book maps to Observable.empty, so the subscriber completes without
            // receiving a progress value.
            return libraryMediator.getPlayingBook().toObservable()
            .flatMap(bookEntityOption -> bookEntityOption.map(book ->
                    getTotalPlayProgressEntityObservable(book, player.getPlayTime())).orDefault(Observable::empty));
        } else {
            // For a book looked up by id, the position comes from the book's own stored resume
            // position, not from the player.
            return libraryMediator.getBook(params.bookID).toObservable()
            .flatMap(bookEntityOption -> bookEntityOption.map(book ->
                    getTotalPlayProgressEntityObservable(book, book.getResumePos())).orDefault(Observable::empty));
        }
    }

    private Observable<TotalPlayProgressEntity> getTotalPlayProgressEntityObservable(BookEntity bookEntity, long position) {

        // This first fill uses only the given position. It is the result when the track sum turns
        // out empty; otherwise the map below overwrites the same object.
        TotalPlayProgressEntity entity = new TotalPlayProgressEntity();
        entity.setTimeRemaining(bookEntity.getRuntime() - position);
        entity.setOverallProgressPercentage((float) ((double) position / bookEntity.getRuntime()));
        entity.setTimePlayed(position);

        // takeUntil passes tracks up to and including the first one whose order reaches the resume
        // track index, and skipLast(1) then drops that track. For example, runtimes 300, 400 and
        // 300 with orders 0, 1 and 2 and a resume index of 2 leave 300 and 400, which sum to 700.
        return trackRepository.getTracks(bookEntity.getId())
                .takeUntil(track -> track.getOrder() >= bookEntity.getResumeTrackIndex())
                .skipLast(1)
                .map(TrackEntity::getRuntime)
                .reduce((totals, value) -> totals + value)
                .map((Long runtime) -> {

                    long totalRuntime = runtime + position;
                    long timeRemaining = bookEntity.getRuntime() - totalRuntime;

                    // Continuing the example with position 100 and a book runtime of 1000: the
                    // total is 800, the remaining time is 200 and progress is 0.8. A total at or
                    // beyond the runtime is clamped to 0 remaining and progress 1.0.
                    if (timeRemaining > 0) {
                        entity.setTimeRemaining(timeRemaining);
                        entity.setOverallProgressPercentage((float) ((double) totalRuntime / bookEntity.getRuntime()));
                    } else {
                        entity.setTimeRemaining(0);
                        entity.setOverallProgressPercentage(1f);
                    }

                    entity.setTimePlayed(totalRuntime);

                    return entity;
                })
                .defaultIfEmpty(entity)
                .toObservable();
    }
}

/*
 * Marks one library book as finished or unfinished through the library repository. Once that write
 * returns normally, it posts LIBRARY_CHANGED on the event bus so listeners can refresh. Callers
 * build the input with Params.forBook, which is the Params type argument of the UseCase base.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SetBookFinishedState extends UseCase<Void, SetBookFinishedState.Params> {

    private ILibraryRepository libraryRepository;
    private final EventBus eventBus;

    @Inject
    public SetBookFinishedState(@Named("ThreadExecutor") Scheduler threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ILibraryRepository libraryRepository,
                                EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.libraryRepository = libraryRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // Nothing runs until subscription. If setBookFinishedState throws, the error goes
        // downstream and no event is posted. The resulting Observable emits no items, only
        // completion or error.
        return Completable.fromAction(() -> libraryRepository.setBookFinishedState(params.bookId, params.finished))
                .doOnComplete(() -> eventBus.post(Events.LIBRARY_CHANGED))
                .toObservable();
    }

    public static class Params {
        long bookId;
        boolean finished;

        /**
         * The constructor is private, so instances come only from forBook. The fields stay
         * package-visible so buildUseCaseObservable can read them.
         */
        private Params( long bookId, boolean finished) {
            this.bookId = bookId;
            this.finished = finished;
        }

        public static SetBookFinishedState.Params forBook(long bookId, boolean finished) {
            return new SetBookFinishedState.Params(bookId, finished);
        }
    }
}

/*
 * Deletes the given tracks through the track repository. Then, if the playing book reported by the
 * library repository has download state 1, it sets that book to state 3, and finally posts
 * TRACK_LIST_CHANGED on the event bus. The steps run strictly in that order, and the use case
 * emits no items, so subscribers see only completion or an error.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DeleteAudioTracks extends UseCase<Void, DeleteAudioTracks.Params> {

    private final ITrackRepository trackRepository;

    private final ILibraryRepository libraryRepository;

    private final EventBus eventBus;

    @Inject
    public DeleteAudioTracks(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread, ITrackRepository trackRepository, ILibraryRepository libraryRepository, EventBus eventBus) {
        super(threadExecutor, postExecutionThread);

        this.trackRepository = trackRepository;
        this.libraryRepository = libraryRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // concatWith subscribes to the state reset only after deleteTracks completes, so an error
        // from the delete skips both the reset and the TRACK_LIST_CHANGED post. The event fires
        // only when both steps succeed.
        return trackRepository.deleteTracks(params.trackIds)
                .concatWith(resetBookDownloadState())
                .doOnComplete(() -> eventBus.post(Events.TRACK_LIST_CHANGED))
                .toObservable();
    }

    // Moves the playing book from download state 1 to state 3 once tracks have been deleted.
    private Completable resetBookDownloadState() {
        return libraryRepository.getPlayingBook()
                .flatMapCompletable(option -> option
                        .map(entity -> {
                            // Any other state completes without writing anything, and so does an
                            // empty Option when no book is playing.
                            if (entity.getDownloadState() == 1) {
                                return libraryRepository.setDownloadState(entity.getId(), 3);
                            }

                            return Completable.complete();
                        }).orDefault(Completable::complete));
    }

    public static class Params {
        /**
         * Package-private and handed to deleteTracks as is. Instances come only from
         * forTrackDelete because the constructor is private.
         */
        List<Long> trackIds;

        private Params(List<Long> trackIds) {
            this.trackIds = trackIds;
        }

        public static Params forTrackDelete(List<Long> trackIds) {
            return new Params(trackIds);
        }
    }
}

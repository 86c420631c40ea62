/*
 * Emits whether the sample player is playing: the current state first, then a value for each start
 * or pause event.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.sample.SamplePlayer;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetSamplePlayState extends UseCase<Boolean, Void> {

    private final SamplePlayer samplePlayer;

    @Inject
    public GetSamplePlayState(
            @Named("ThreadExecutor") Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            SamplePlayer samplePlayer) {
        super(threadExecutor, postExecutionThread);
        this.samplePlayer = samplePlayer;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Void entity) {
        // isPlaying is read when the observable is built, not on subscription. Events map to true
        // for started and false for paused, and distinctUntilChanged drops repeats. An initial
        // true followed by a started event and then a paused event yields true, false.
        return Observable.just(samplePlayer.isPlaying())
                .mergeWith(samplePlayer.getEvents()
                        .map(PlayEvent::getEvent)
                        .filter(event ->
                                event == PlayEvent.Events.PLAYBACK_STARTED ||
                                        event == PlayEvent.Events.PLAYBACK_PAUSED)
                        .map(event -> event == PlayEvent.Events.PLAYBACK_STARTED))
                .distinctUntilChanged();
    }

}

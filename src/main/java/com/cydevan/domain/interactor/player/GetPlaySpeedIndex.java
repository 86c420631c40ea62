/*
 * Turns the player's current play speed into one of seven indices, 0 to 6, and emits it once.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetPlaySpeedIndex extends UseCase<Integer, Void> {

    private final IPlayer player;

    @Inject
    public GetPlaySpeedIndex(
            @Named("ThreadExecutor") Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            IPlayer player) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable(Void entity) {
        // map() runs here when the observable is built, not on subscription. An out-of-range speed
        // therefore throws from this call rather than arriving as an error event.
        return Observable.just(map());
    }

    /**
     * Branches are tried in order and the first match wins: 0.74 gives 0, 1.0 gives 2 and 1.5
     * gives 4. Speeds of 0 or below, or of 2.5 and above, throw.
     */
    private int map() {
        float playSpeed = player.getPlaySpeed();
        if (playSpeed < 0.75 && playSpeed > 0) return 0;
        else if (playSpeed < 1 && playSpeed >= 0.74) return 1;
        else if (playSpeed < 1.25 && playSpeed >= 0.99) return 2;
        else if (playSpeed < 1.5 && playSpeed >= 1.24) return 3;
        else if (playSpeed < 1.75 && playSpeed >= 1.49) return 4;
        else if (playSpeed < 2 && playSpeed >= 1.74) return 5;
        else if (playSpeed < 2.5 && playSpeed >= 1.99) return 6;
        else throw new IllegalStateException("the play speed is out of bounds");
    }

}

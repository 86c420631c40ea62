/*
 * Changes the main player's playback speed from a zero-based step index. The speed is applied as
 * soon as the use case observable is built. The returned Observable emits nothing and completes.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SetPlaySpeed extends UseCase<Void, SetPlaySpeed.Params> {
    private final IPlayer player;

    @Inject
    public SetPlaySpeed(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread, IPlayer player) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // Index selects a speed step from 0.5x to 2x; other values are ignored.
        switch (params.index) {
            // The steps rise by 0.25 per index, so speed = 0.5 + 0.25 × index. Index 2 gives 1x
            // and index 6 gives 2x.
            case 0:
                player.setPlaySpeed(0.5f);
                break;
            case 1:
                player.setPlaySpeed(0.75f);
                break;
            case 2:
                player.setPlaySpeed(1f);
                break;
            case 3:
                player.setPlaySpeed(1.25f);
                break;
            case 4:
                player.setPlaySpeed(1.5f);
                break;
            case 5:
                player.setPlaySpeed(1.75f);
                break;
            case 6:
                player.setPlaySpeed(2f);
                break;
        }
        return Observable.empty();
    }

    public static class Params {
        /**
         * The index is not range-checked. A value below 0 or above 6 reaches the switch, matches
         * no case and leaves the speed unchanged.
         */
        int index;

        private Params(int index) {
            this.index = index;
        }

        public static Params forPlaySpeed(int index) {
            return new Params(index);
        }
    }
}

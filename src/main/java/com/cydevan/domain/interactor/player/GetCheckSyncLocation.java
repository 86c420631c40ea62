/*
 * Use case that takes no input and exposes the result of the sync check as an Observable.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetCheckSyncLocation extends UseCase<Void, Void> {

    private final ISync sync;

    @Inject
    public GetCheckSyncLocation(
            @Named("ThreadExecutor") Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            ISync sync) {
        super(threadExecutor, postExecutionThread);
        this.sync = sync;
    }

    /**
     * The entity argument is ignored. Each call asks ISync for a fresh check and converts its
     * result with toObservable.
     */
    @Override
    protected Observable<Void> buildUseCaseObservable(Void entity) {
        return sync.checkSync().toObservable();
    }

}

/*
 * Combines five long-lived listener streams into one Observable that emits no items and only
 * terminates. execute subscribes to all of them together on the worker scheduler, and dispose
 * stops them all at once. Each listener reacts to events by itself, so this class only owns their
 * lifetime.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.library.core.events.RentalEventManager;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

//use this class to register listeners that are always running and listening for events

public class ApplicationListeners extends UseCase<Void, Void> {

    private final ExternalStorageEventReceiver externalStorageEventReceiver;
    private final RentalEventManager rentalEventManager;
    private CreateBookmarkListener createBookmarkListener;
    private final RateAppListener rateAppListener;
    private final WelcomeToDownpourListener welcomeToDownpourListener;

    public ApplicationListeners(ExternalStorageEventReceiver externalStorageEventReceiver,
                                RentalEventManager rentalEventManager,
                                Scheduler threadExecutor,
                                PostExecutionThread postExecutionThread,
                                CreateBookmarkListener createBookmarkListener,
                                RateAppListener rateAppListener,
                                WelcomeToDownpourListener welcomeToDownpourListener) {
        super(threadExecutor, postExecutionThread);
        this.externalStorageEventReceiver = externalStorageEventReceiver;
        this.rentalEventManager = rentalEventManager;
        this.createBookmarkListener = createBookmarkListener;
        this.rateAppListener = rateAppListener;
        this.welcomeToDownpourListener = welcomeToDownpourListener;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Void aVoid) {
        // Observable.merge takes at most four sources in one call, so the fifth joins through
        // mergeWith. Without delayError, an error from any listener ends the merged stream and
        // disposes the others; it completes only after all five complete.
        return Observable.merge(externalStorageEventReceiver.listen(),
                rentalEventManager.listen(),
                createBookmarkListener.listen(),
                rateAppListener.listen())
                .mergeWith(welcomeToDownpourListener.listen());
    }
}

package com.cydevan.domain.utilities;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Passes posted events to the observers subscribed at that moment; nothing is replayed.
 */
public class EventBus {

    private final Subject<Object> bus = PublishSubject.<Object>create().toSerialized();

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}

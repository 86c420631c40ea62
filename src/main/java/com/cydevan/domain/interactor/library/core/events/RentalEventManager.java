/*
 * Recomputes rental alarms whenever the library changes. listen subscribes to the event bus and
 * keeps only LIBRARY_CHANGED items. For each one, apply loads every non-expired rental and runs
 * addEvents on each book. The returned stream carries no items and only completes or errors, so
 * callers subscribe to it for the side effects.
 */
package com.cydevan.domain.interactor.library.core.events;

import com.cydevan.domain.Events;
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class RentalEventManager {

  private final ILibraryRepository libraryRepository;
  private final EventBus eventBus;
  private IRentalEventCreator rentalEventCreator;
  private Scheduler longRunningScheduler;

  @Inject
  public RentalEventManager(ILibraryRepository libraryRepository,
                            IRentalEventCreator rentalEventCreator,
                            EventBus eventBus,
                            @Named("longRunningThread") Scheduler longRunningScheduler) {
    this.libraryRepository = libraryRepository;
    this.rentalEventCreator = rentalEventCreator;
    this.eventBus = eventBus;
    this.longRunningScheduler = longRunningScheduler;
  }

  public Observable<Void> listen() {


    return eventBus
        .toObservable()
        .observeOn(longRunningScheduler)
        .filter(o -> o.equals(Events.LIBRARY_CHANGED))
        .cast(Events.class)
        .flatMap(this::apply)
        .ignoreElements()
        .toObservable();
  }

  private ObservableSource<Void> apply(Events events) {
    switch (events) {
      case LIBRARY_CHANGED:
        // Each book is wrapped in a Completable that calls addEvents. An exception thrown there
        // fails the whole listen stream.
        return libraryRepository
            .getAllNoneExpiredRentals()
            .flatMapCompletable(bookEntity ->
                Completable.fromAction(() -> rentalEventCreator.addEvents(bookEntity)))
            .toObservable();
      default:
        return Observable.empty();
    }
  }
}

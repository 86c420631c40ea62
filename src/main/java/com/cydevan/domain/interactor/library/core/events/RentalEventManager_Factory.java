/*
 * Dagger Factory for RentalEventManager. create stores one provider per constructor argument. get
 * reads all four in constructor order (repository, creator, event bus, scheduler) and forwards
 * them to newInstance, which calls the constructor.
 */
package com.cydevan.domain.interactor.library.core.events;

import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RentalEventManager_Factory implements Factory<RentalEventManager> {
  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  private final Provider<IRentalEventCreator> rentalEventCreatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Scheduler> longRunningSchedulerProvider;

  public RentalEventManager_Factory(
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<IRentalEventCreator> rentalEventCreatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Scheduler> longRunningSchedulerProvider) {
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.rentalEventCreatorProvider = rentalEventCreatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.longRunningSchedulerProvider = longRunningSchedulerProvider;
  }

  @Override
  public RentalEventManager get() {
    // Every call reads each provider again, so a new manager is built each time. Whether the
    // dependencies themselves are shared depends on what each provider returns.
    return newInstance(
        libraryRepositoryProvider.get(),
        rentalEventCreatorProvider.get(),
        eventBusProvider.get(),
        longRunningSchedulerProvider.get());
  }

  public static RentalEventManager_Factory create(
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<IRentalEventCreator> rentalEventCreatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Scheduler> longRunningSchedulerProvider) {
    return new RentalEventManager_Factory(
        libraryRepositoryProvider,
        rentalEventCreatorProvider,
        eventBusProvider,
        longRunningSchedulerProvider);
  }

  /**
   * Builds a manager from ready instances without providers; get also goes through it.
   */
  public static RentalEventManager newInstance(
      ILibraryRepository libraryRepository,
      IRentalEventCreator rentalEventCreator,
      EventBus eventBus,
      Scheduler longRunningScheduler) {
    return new RentalEventManager(
        libraryRepository, rentalEventCreator, eventBus, longRunningScheduler);
  }
}

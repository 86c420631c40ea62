/*
 * Dagger Factory for SleepTimerDialogPresenter that holds providers for GetSleepTime and
 * SleepTimerControl. get() asks each provider for an instance and passes both to newInstance,
 * which calls the injected constructor, so every get() returns a new presenter. create is the
 * static way to build this factory from the two providers.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.domain.interactor.sleep.timer.GetSleepTime;
import com.cydevan.domain.interactor.sleep.timer.SleepTimerControl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepTimerDialogPresenter_Factory implements Factory<SleepTimerDialogPresenter> {
  private final Provider<GetSleepTime> getSleepTimeProvider;

  private final Provider<SleepTimerControl> sleepTimerControlProvider;

  public SleepTimerDialogPresenter_Factory(Provider<GetSleepTime> getSleepTimeProvider,
      Provider<SleepTimerControl> sleepTimerControlProvider) {
    this.getSleepTimeProvider = getSleepTimeProvider;
    this.sleepTimerControlProvider = sleepTimerControlProvider;
  }

  @Override
  public SleepTimerDialogPresenter get() {
    // get() stores nothing, so sharing one presenter across an activity has to come from a scope
    // wrapped around this factory.
    return newInstance(getSleepTimeProvider.get(), sleepTimerControlProvider.get());
  }

  public static SleepTimerDialogPresenter_Factory create(
      Provider<GetSleepTime> getSleepTimeProvider,
      Provider<SleepTimerControl> sleepTimerControlProvider) {
    return new SleepTimerDialogPresenter_Factory(getSleepTimeProvider, sleepTimerControlProvider);
  }

  /** Proxies {@link SleepTimerDialogPresenter#SleepTimerDialogPresenter(GetSleepTime, SleepTimerControl)}. */
  public static SleepTimerDialogPresenter newInstance(GetSleepTime getSleepTime,
      SleepTimerControl sleepTimerControl) {
    return new SleepTimerDialogPresenter(getSleepTime, sleepTimerControl
    );
  }
}

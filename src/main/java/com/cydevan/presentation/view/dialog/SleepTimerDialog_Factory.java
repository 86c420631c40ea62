/*
 * Supplies SleepTimerDialog instances for dagger through Factory. get takes a presenter from the
 * provider and passes it to newInstance, which calls the constructor, so each get builds a new
 * dialog object. create wraps a presenter provider in a new factory.
 */
package com.cydevan.presentation.view.dialog;

import com.cydevan.presentation.presenter.dialog.SleepTimerDialogPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepTimerDialog_Factory implements Factory<SleepTimerDialog> {
  private final Provider<SleepTimerDialogPresenter> presenterProvider;

  public SleepTimerDialog_Factory(Provider<SleepTimerDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SleepTimerDialog get() {
    return newInstance(presenterProvider.get());
  }

  public static SleepTimerDialog_Factory create(
      Provider<SleepTimerDialogPresenter> presenterProvider) {
    return new SleepTimerDialog_Factory(presenterProvider);
  }

  public static SleepTimerDialog newInstance(SleepTimerDialogPresenter presenter) {
    return new SleepTimerDialog(presenter);
  }
}

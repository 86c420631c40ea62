/*
 * Dagger factory that builds a PlaySpeedDialog around a presenter. get pulls a presenter from the
 * stored provider and hands it to newInstance, which does the actual construction; create just
 * wraps a provider in a new factory.
 */
package com.cydevan.presentation.view.adapter;

import com.cydevan.presentation.presenter.dialog.PlaySpeedDialogPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaySpeedDialog_Factory implements Factory<PlaySpeedDialog> {
  private final Provider<PlaySpeedDialogPresenter> presenterProvider;

  public PlaySpeedDialog_Factory(Provider<PlaySpeedDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PlaySpeedDialog get() {
    // A presenter is requested from the provider on every call, so whether dialogs share one
    // depends on how that provider is bound.
    return newInstance(presenterProvider.get());
  }

  public static PlaySpeedDialog_Factory create(
      Provider<PlaySpeedDialogPresenter> presenterProvider) {
    return new PlaySpeedDialog_Factory(presenterProvider);
  }

  public static PlaySpeedDialog newInstance(PlaySpeedDialogPresenter presenter) {
    return new PlaySpeedDialog(presenter);
  }
}

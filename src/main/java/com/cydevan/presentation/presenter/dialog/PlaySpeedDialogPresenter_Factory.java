/*
 * Dagger Factory for PlaySpeedDialogPresenter. get() takes one GetPlaySpeedIndex and one
 * SetPlaySpeed from the stored providers and passes them to newInstance, so every call yields a
 * new presenter. create builds the factory from the two providers, and newInstance constructs the
 * presenter directly from already resolved use cases.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.domain.interactor.player.GetPlaySpeedIndex;
import com.cydevan.domain.interactor.player.SetPlaySpeed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaySpeedDialogPresenter_Factory implements Factory<PlaySpeedDialogPresenter> {
  private final Provider<GetPlaySpeedIndex> getPlaySpeedIndexProvider;

  private final Provider<SetPlaySpeed> setPlaySpeedProvider;

  public PlaySpeedDialogPresenter_Factory(Provider<GetPlaySpeedIndex> getPlaySpeedIndexProvider,
      Provider<SetPlaySpeed> setPlaySpeedProvider) {
    this.getPlaySpeedIndexProvider = getPlaySpeedIndexProvider;
    this.setPlaySpeedProvider = setPlaySpeedProvider;
  }

  @Override
  public PlaySpeedDialogPresenter get() {
    // The providers are queried on each get(), so whether the use cases are shared depends on how
    // those providers are scoped.
    return newInstance(getPlaySpeedIndexProvider.get(), setPlaySpeedProvider.get());
  }

  public static PlaySpeedDialogPresenter_Factory create(
      Provider<GetPlaySpeedIndex> getPlaySpeedIndexProvider,
      Provider<SetPlaySpeed> setPlaySpeedProvider) {
    return new PlaySpeedDialogPresenter_Factory(getPlaySpeedIndexProvider, setPlaySpeedProvider);
  }

  /**
   * Proxies {@link
   * PlaySpeedDialogPresenter#PlaySpeedDialogPresenter(GetPlaySpeedIndex, SetPlaySpeed)}.
   */
  public static PlaySpeedDialogPresenter newInstance(GetPlaySpeedIndex getPlaySpeedIndex,
      SetPlaySpeed setPlaySpeed) {
    return new PlaySpeedDialogPresenter(getPlaySpeedIndex, setPlaySpeed
    );
  }
}

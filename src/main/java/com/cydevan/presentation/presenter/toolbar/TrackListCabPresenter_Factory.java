/*
 * Dagger factory that keeps a DeleteAudioTracks provider and builds a new TrackListCabPresenter
 * from a freshly provided use case on each get.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.domain.interactor.track.DeleteAudioTracks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackListCabPresenter_Factory implements Factory<TrackListCabPresenter> {
  private final Provider<DeleteAudioTracks> deleteAudioTracksProvider;

  public TrackListCabPresenter_Factory(Provider<DeleteAudioTracks> deleteAudioTracksProvider) {
    this.deleteAudioTracksProvider = deleteAudioTracksProvider;
  }

  @Override
  public TrackListCabPresenter get() {
    return newInstance(deleteAudioTracksProvider.get());
  }

  public static TrackListCabPresenter_Factory create(
      Provider<DeleteAudioTracks> deleteAudioTracksProvider) {
    return new TrackListCabPresenter_Factory(deleteAudioTracksProvider);
  }

  /**
   * A direct constructor call that takes the use case as given, for building the presenter outside
   * the provider path.
   */
  public static TrackListCabPresenter newInstance(DeleteAudioTracks deleteAudioTracks) {
    return new TrackListCabPresenter(deleteAudioTracks);
  }
}

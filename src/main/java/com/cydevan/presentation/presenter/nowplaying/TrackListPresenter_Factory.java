/*
 * Creates TrackListPresenter objects for dependency injection from five javax.inject Providers,
 * one per presenter constructor argument. The constructor and create only store the providers. get
 * resolves all five on each call and passes them through newInstance to the presenter constructor,
 * so each get returns a new presenter and the factory keeps none itself.
 */
package com.cydevan.presentation.presenter.nowplaying;

import com.cydevan.domain.interactor.download.DownloadControl;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.track.GetTrackList;
import com.cydevan.domain.interactor.track.TrackClick;
import com.cydevan.presentation.mapper.TrackModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackListPresenter_Factory implements Factory<TrackListPresenter> {
  /**
   * Each field supplies one argument, in the order the presenter constructor takes them.
   */
  private final Provider<GetTrackList> getTrackListProvider;

  private final Provider<TrackClick> trackClickProvider;

  private final Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider;

  private final Provider<DownloadControl> downloadControlProvider;

  private final Provider<TrackModelDataMapper> mapperProvider;

  /**
   * Stores the providers without resolving them or checking them for null.
   */
  public TrackListPresenter_Factory(Provider<GetTrackList> getTrackListProvider,
      Provider<TrackClick> trackClickProvider,
      Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider,
      Provider<DownloadControl> downloadControlProvider,
      Provider<TrackModelDataMapper> mapperProvider) {
    this.getTrackListProvider = getTrackListProvider;
    this.trackClickProvider = trackClickProvider;
    this.getPlayDownloadProgressProvider = getPlayDownloadProgressProvider;
    this.downloadControlProvider = downloadControlProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Provider values are fetched fresh on every call, in the order of newInstance's parameters.
   */
  @Override
  public TrackListPresenter get() {
    return newInstance(getTrackListProvider.get(), trackClickProvider.get(), getPlayDownloadProgressProvider.get(), downloadControlProvider.get(), mapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static TrackListPresenter_Factory create(
      Provider<GetTrackList> getTrackListProvider,
      Provider<TrackClick> trackClickProvider,
      Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider,
      Provider<DownloadControl> downloadControlProvider,
      Provider<TrackModelDataMapper> mapperProvider) {
    return new TrackListPresenter_Factory(getTrackListProvider, trackClickProvider, getPlayDownloadProgressProvider, downloadControlProvider, mapperProvider);
  }

  /**
   * Direct construction from already resolved dependencies; this is also the path get takes.
   */
  public static TrackListPresenter newInstance(GetTrackList getTrackList, TrackClick trackClick,
      GetPlayDownloadProgress getPlayDownloadProgress, DownloadControl downloadControl,
      TrackModelDataMapper mapper) {
    return new TrackListPresenter(getTrackList, trackClick, getPlayDownloadProgress, downloadControl, mapper);
  }
}

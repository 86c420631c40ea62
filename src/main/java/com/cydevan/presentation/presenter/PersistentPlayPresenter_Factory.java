/*
 * Dagger factory that builds PersistentPlayPresenter from five providers, one per constructor
 * argument. create wraps the providers, get pulls one value from each and passes them to
 * newInstance, and newInstance calls the constructor directly. All three paths end in the same
 * constructor, so a change to the presenter's parameters has to be mirrored in each of them.
 */
package com.cydevan.presentation.presenter;

import com.cydevan.domain.interactor.library.GetPlayingDownloadingBook;
import com.cydevan.domain.interactor.player.GetPlayState;
import com.cydevan.domain.interactor.player.UpdatePlayState;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link PersistentPlayPresenter} factory
 */
public final class PersistentPlayPresenter_Factory implements Factory<PersistentPlayPresenter> {
  /**
   * Providers are stored unread; they are only queried inside get.
   */
  private final Provider<GetPlayingDownloadingBook> getPlayingDownloadingBookProvider;

  private final Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider;

  private final Provider<GetPlayState> getPlayStateProvider;

  private final Provider<UpdatePlayState> updatePlayStateProvider;

  private final Provider<LibraryBookModelDataMapper> mapperProvider;

  public PersistentPlayPresenter_Factory(
      Provider<GetPlayingDownloadingBook> getPlayingDownloadingBookProvider,
      Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<UpdatePlayState> updatePlayStateProvider,
      Provider<LibraryBookModelDataMapper> mapperProvider) {
    this.getPlayingDownloadingBookProvider = getPlayingDownloadingBookProvider;
    this.getPlayDownloadProgressProvider = getPlayDownloadProgressProvider;
    this.getPlayStateProvider = getPlayStateProvider;
    this.updatePlayStateProvider = updatePlayStateProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PersistentPlayPresenter get() {
    // Each call constructs a new presenter, reading the providers in constructor order: book,
    // progress, play state, update play state, mapper.
    return newInstance(getPlayingDownloadingBookProvider.get(),
        getPlayDownloadProgressProvider.get(), getPlayStateProvider.get(),
        updatePlayStateProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same five providers.
   */
  public static PersistentPlayPresenter_Factory create(
      Provider<GetPlayingDownloadingBook> getPlayingDownloadingBookProvider,
      Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<UpdatePlayState> updatePlayStateProvider,
      Provider<LibraryBookModelDataMapper> mapperProvider) {
    return new PersistentPlayPresenter_Factory(getPlayingDownloadingBookProvider,
        getPlayDownloadProgressProvider, getPlayStateProvider, updatePlayStateProvider,
        mapperProvider);
  }

  /**
   * Builds a presenter from ready values, bypassing the providers entirely.
   */
  public static PersistentPlayPresenter newInstance(
      GetPlayingDownloadingBook getPlayingDownloadingBook,
      GetPlayDownloadProgress getPlayDownloadProgress, GetPlayState getPlayState,
      UpdatePlayState updatePlayState, LibraryBookModelDataMapper mapper) {
    return new PersistentPlayPresenter(getPlayingDownloadingBook, getPlayDownloadProgress,
        getPlayState, updatePlayState, mapper);
  }
}

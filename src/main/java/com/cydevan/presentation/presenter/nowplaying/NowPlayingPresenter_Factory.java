/*
 * Creates NowPlayingPresenter objects for dependency injection from twelve javax.inject Providers,
 * one for each presenter constructor argument. The constructor and the static create method only
 * store the providers, so nothing is resolved while the factory is being built. Each get call asks
 * every provider for a value in a fixed order and hands the twelve values to newInstance, which
 * passes them unchanged to the NowPlayingPresenter constructor. newInstance can also be called on
 * its own when the dependencies are already resolved.
 */
package com.cydevan.presentation.presenter.nowplaying;

import com.cydevan.domain.interactor.bookmark.AddNote;
import com.cydevan.domain.interactor.bookmark.CreateBookmark;
import com.cydevan.domain.interactor.download.NowPlayingDownloadControl;
import com.cydevan.domain.interactor.library.GetPlayingDownloadingBook;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress;
import com.cydevan.domain.interactor.player.GetCheckSyncLocation;
import com.cydevan.domain.interactor.player.GetPlayState;
import com.cydevan.domain.interactor.player.UpdatePlayState;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.presentation.mapper.NowPlayingBookModelDataMapper;
import com.cydevan.presentation.mapper.UserModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no presenter of its own: every get returns a newly constructed NowPlayingPresenter.
 * Whether its use cases are shared with other objects depends only on how each provider is scoped.
 */
public final class NowPlayingPresenter_Factory implements Factory<NowPlayingPresenter> {
  /**
   * Each final field holds one provider and stays fixed after construction. The field names follow
   * the presenter's parameter names, so several differ from their types; for example,
   * startDownloadUseCaseProvider supplies a NowPlayingDownloadControl.
   */
  private final Provider<GetPlayingDownloadingBook> getPlayingBookUseCaseProvider;

  private final Provider<UpdatePlayState> updatePlayStateProvider;

  private final Provider<GetPlayState> getPlayStateProvider;

  private final Provider<NowPlayingDownloadControl> startDownloadUseCaseProvider;

  private final Provider<GetLoggedInUser> getLoggedInUserProvider;

  private final Provider<UserModelDataMapper> userModelDataMapperProvider;

  private final Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider;

  private final Provider<CreateBookmark> createBookmarkProvider;

  private final Provider<GetCheckSyncLocation> checkSyncLocationUseCaseProvider;

  private final Provider<AddNote> addNoteProvider;

  /**
   * Supplies the book mapper, which is a separate dependency from the user mapper held in
   * userModelDataMapperProvider.
   */
  private final Provider<NowPlayingBookModelDataMapper> mapperProvider;

  private final Provider<GetTotalBookPlayProgress> totalBookPlayProgressUseCaseProvider;

  /**
   * Stores each provider without calling it or checking it for null, so a null provider is not
   * caught here and fails with a NullPointerException only when get runs.
   */
  public NowPlayingPresenter_Factory(
      Provider<GetPlayingDownloadingBook> getPlayingBookUseCaseProvider,
      Provider<UpdatePlayState> updatePlayStateProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<NowPlayingDownloadControl> startDownloadUseCaseProvider,
      Provider<GetLoggedInUser> getLoggedInUserProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider,
      Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider,
      Provider<CreateBookmark> createBookmarkProvider,
      Provider<GetCheckSyncLocation> checkSyncLocationUseCaseProvider,
      Provider<AddNote> addNoteProvider,
      Provider<NowPlayingBookModelDataMapper> mapperProvider,
      Provider<GetTotalBookPlayProgress> totalBookPlayProgressUseCaseProvider) {
    this.getPlayingBookUseCaseProvider = getPlayingBookUseCaseProvider;
    this.updatePlayStateProvider = updatePlayStateProvider;
    this.getPlayStateProvider = getPlayStateProvider;
    this.startDownloadUseCaseProvider = startDownloadUseCaseProvider;
    this.getLoggedInUserProvider = getLoggedInUserProvider;
    this.userModelDataMapperProvider = userModelDataMapperProvider;
    this.getPlayDownloadProgressProvider = getPlayDownloadProgressProvider;
    this.createBookmarkProvider = createBookmarkProvider;
    this.checkSyncLocationUseCaseProvider = checkSyncLocationUseCaseProvider;
    this.addNoteProvider = addNoteProvider;
    this.mapperProvider = mapperProvider;
    this.totalBookPlayProgressUseCaseProvider = totalBookPlayProgressUseCaseProvider;
  }

  /**
   * Resolves the providers afresh on every call, so a provider that returns new objects yields new
   * use cases for each presenter.
   */
  @Override
  public NowPlayingPresenter get() {
    // The provider calls run left to right and must stay in the order of newInstance's parameters,
    // which in turn mirror the NowPlayingPresenter constructor.
    return newInstance(getPlayingBookUseCaseProvider.get(), updatePlayStateProvider.get(), getPlayStateProvider.get(), startDownloadUseCaseProvider.get(), getLoggedInUserProvider.get(), userModelDataMapperProvider.get(), getPlayDownloadProgressProvider.get(), createBookmarkProvider.get(), checkSyncLocationUseCaseProvider.get(), addNoteProvider.get(), mapperProvider.get(), totalBookPlayProgressUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order and returning a
   * factory that has resolved none of them yet.
   */
  public static NowPlayingPresenter_Factory create(
      Provider<GetPlayingDownloadingBook> getPlayingBookUseCaseProvider,
      Provider<UpdatePlayState> updatePlayStateProvider,
      Provider<GetPlayState> getPlayStateProvider,
      Provider<NowPlayingDownloadControl> startDownloadUseCaseProvider,
      Provider<GetLoggedInUser> getLoggedInUserProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider,
      Provider<GetPlayDownloadProgress> getPlayDownloadProgressProvider,
      Provider<CreateBookmark> createBookmarkProvider,
      Provider<GetCheckSyncLocation> checkSyncLocationUseCaseProvider,
      Provider<AddNote> addNoteProvider,
      Provider<NowPlayingBookModelDataMapper> mapperProvider,
      Provider<GetTotalBookPlayProgress> totalBookPlayProgressUseCaseProvider) {
    return new NowPlayingPresenter_Factory(getPlayingBookUseCaseProvider, updatePlayStateProvider, getPlayStateProvider, startDownloadUseCaseProvider, getLoggedInUserProvider, userModelDataMapperProvider, getPlayDownloadProgressProvider, createBookmarkProvider, checkSyncLocationUseCaseProvider, addNoteProvider, mapperProvider, totalBookPlayProgressUseCaseProvider);
  }

  /**
   * Builds a presenter straight from resolved dependencies with no provider lookup; get routes
   * through here so construction happens in one place.
   */
  public static NowPlayingPresenter newInstance(
      GetPlayingDownloadingBook getPlayingBookUseCase, UpdatePlayState updatePlayState,
      GetPlayState getPlayState, NowPlayingDownloadControl startDownloadUseCase,
      GetLoggedInUser getLoggedInUser, UserModelDataMapper userModelDataMapper,
      GetPlayDownloadProgress getPlayDownloadProgress, CreateBookmark createBookmark,
      GetCheckSyncLocation checkSyncLocationUseCase, AddNote addNote,
      NowPlayingBookModelDataMapper mapper, GetTotalBookPlayProgress totalBookPlayProgressUseCase) {
    return new NowPlayingPresenter(getPlayingBookUseCase, updatePlayState, getPlayState, startDownloadUseCase, getLoggedInUser, userModelDataMapper, getPlayDownloadProgress, createBookmark, checkSyncLocationUseCase, addNote, mapper, totalBookPlayProgressUseCase);
  }
}

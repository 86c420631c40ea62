/*
 * Builds BookmarkPresenter instances for dependency injection, reading the bookmark query, play
 * use case and mapper from their Providers. create wraps the three providers in a factory.
 * newInstance calls the constructor with values already in hand.
 */
package com.cydevan.presentation.presenter.nowplaying;

import com.cydevan.domain.interactor.bookmark.GetBookmarks;
import com.cydevan.domain.interactor.player.PlayBookmark;
import com.cydevan.presentation.mapper.BookmarkModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkPresenter_Factory implements Factory<BookmarkPresenter> {
  private final Provider<GetBookmarks> getBookmarksProvider;
  private final Provider<PlayBookmark> playBookmarkProvider;
  private final Provider<BookmarkModelDataMapper> mapperProvider;

  public BookmarkPresenter_Factory(
      Provider<GetBookmarks> getBookmarksProvider,
      Provider<PlayBookmark> playBookmarkProvider,
      Provider<BookmarkModelDataMapper> mapperProvider) {
    this.getBookmarksProvider = getBookmarksProvider;
    this.playBookmarkProvider = playBookmarkProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BookmarkPresenter get() {
    // A new presenter is built on every call; this class caches nothing.
    return newInstance(getBookmarksProvider.get(), playBookmarkProvider.get(), mapperProvider.get());
  }

  public static BookmarkPresenter_Factory create(
      Provider<GetBookmarks> getBookmarksProvider,
      Provider<PlayBookmark> playBookmarkProvider,
      Provider<BookmarkModelDataMapper> mapperProvider) {
    return new BookmarkPresenter_Factory(getBookmarksProvider, playBookmarkProvider, mapperProvider);
  }

  public static BookmarkPresenter newInstance(GetBookmarks getBookmarks, PlayBookmark playBookmark,
      BookmarkModelDataMapper mapper) {
    // Arguments pass straight through in constructor order.
    return new BookmarkPresenter(getBookmarks, playBookmark, mapper);
  }
}

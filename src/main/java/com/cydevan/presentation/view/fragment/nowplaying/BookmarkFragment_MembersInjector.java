/*
 * Fills BookmarkFragment's five @Inject fields: the list presenter, toolbar manager, navigator,
 * CAB presenter and analytics. The constructor and create take the providers in that same order.
 * injectMembers calls get() on each provider once per call and writes the results through the
 * static inject methods. Those methods assign the package-private fields directly, so they work
 * only from this package.
 */
package com.cydevan.presentation.view.fragment.nowplaying;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.nowplaying.BookmarkPresenter;
import com.cydevan.presentation.presenter.toolbar.BookmarkCabPresenter;
import com.cydevan.presentation.view.toolbar.TrackListBookmarkToolbarManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkFragment_MembersInjector implements MembersInjector<BookmarkFragment> {
  private final Provider<BookmarkPresenter> presenterProvider;

  private final Provider<TrackListBookmarkToolbarManager> toolbarManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<BookmarkCabPresenter> cabPresenterProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Parameter order matters because all five are Provider types. Swapping two of them with the
   * same type argument would inject the wrong object without any error.
   */
  public BookmarkFragment_MembersInjector(Provider<BookmarkPresenter> presenterProvider,
      Provider<TrackListBookmarkToolbarManager> toolbarManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<BookmarkCabPresenter> cabPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.cabPresenterProvider = cabPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BookmarkFragment> create(
      Provider<BookmarkPresenter> presenterProvider,
      Provider<TrackListBookmarkToolbarManager> toolbarManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<BookmarkCabPresenter> cabPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new BookmarkFragment_MembersInjector(presenterProvider, toolbarManagerProvider, navigatorProvider, cabPresenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BookmarkFragment instance) {
    // Fields are set in declaration order. BookmarkFragment calls presenter.viewCreated only after
    // the inject method returns, so every field is set by then.
    injectPresenter(instance, presenterProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // The same CAB presenter instance serves the action bar callbacks, the row menu and the
    // visibility hint handling, so its provider decides whether it is shared with other screens.
    injectCabPresenter(instance, cabPresenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(BookmarkFragment instance, BookmarkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToolbarManager(BookmarkFragment instance,
      TrackListBookmarkToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectNavigator(BookmarkFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCabPresenter(BookmarkFragment instance,
      BookmarkCabPresenter cabPresenter) {
    instance.cabPresenter = cabPresenter;
  }

  /**
   * The injected analytics instance is what setGaScreenName uses to report the "Bookmark View"
   * screen.
   */
  public static void injectAnalytics(BookmarkFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}

/*
 * Fills the five injected fields of TrackListFragment from Dagger providers. injectMembers takes
 * one object from each provider in a fixed order and writes it straight into the fragment's
 * package-visible field, which is why those fields cannot be private. The static inject methods
 * set a single field without needing an injector instance. The fragment's initializeInjection
 * reaches this through its Dagger component before onActivityCreated reads the presenters.
 */
package com.cydevan.presentation.view.fragment.nowplaying;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.nowplaying.TrackListPresenter;
import com.cydevan.presentation.presenter.toolbar.TrackListCabPresenter;
import com.cydevan.presentation.view.toolbar.TrackListBookmarkToolbarManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackListFragment_MembersInjector implements MembersInjector<TrackListFragment> {
  private final Provider<TrackListPresenter> presenterProvider;

  private final Provider<TrackListCabPresenter> cabPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<TrackListBookmarkToolbarManager> toolbarManagerProvider;

  public TrackListFragment_MembersInjector(Provider<TrackListPresenter> presenterProvider,
      Provider<TrackListCabPresenter> cabPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<TrackListBookmarkToolbarManager> toolbarManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.cabPresenterProvider = cabPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  /**
   * Static factory that builds the injector from the same five providers, in the same order, as
   * the constructor.
   */
  public static MembersInjector<TrackListFragment> create(
      Provider<TrackListPresenter> presenterProvider,
      Provider<TrackListCabPresenter> cabPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<TrackListBookmarkToolbarManager> toolbarManagerProvider) {
    return new TrackListFragment_MembersInjector(presenterProvider, cabPresenterProvider,
        navigatorProvider, analyticsProvider, toolbarManagerProvider);
  }

  /**
   * Calls get() once per field on each injection; whether the fragment receives a shared or a
   * fresh object depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(TrackListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectCabPresenter(instance, cabPresenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectPresenter(TrackListFragment instance, TrackListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCabPresenter(TrackListFragment instance,
      TrackListCabPresenter cabPresenter) {
    instance.cabPresenter = cabPresenter;
  }

  public static void injectNavigator(TrackListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(TrackListFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectToolbarManager(TrackListFragment instance,
      TrackListBookmarkToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}

/*
 * Fills the @Inject fields of a PreferencesFragment from four Providers. The constructor and
 * create only store the providers. injectMembers takes one instance from each provider, in the
 * order presenter, navigator, toolbar manager, analytics, and assigns it through the matching
 * static inject method. Each static method writes one field directly and can be called on its own.
 */
package com.cydevan.presentation.view.fragment;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.PreferencesPresenter;
import com.cydevan.presentation.view.toolbar.PreferencesToolbarManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
  /**
   * Asked once per injectMembers call; whether repeated calls share an instance depends on how
   * this provider is scoped.
   */
  private final Provider<PreferencesPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesToolbarManager> toolbarManagerProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public PreferencesFragment_MembersInjector(
      Provider<PreferencesPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesToolbarManager> toolbarManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PreferencesFragment> create(
      Provider<PreferencesPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesToolbarManager> toolbarManagerProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new PreferencesFragment_MembersInjector(presenterProvider, navigatorProvider, toolbarManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(PreferencesFragment instance) {
    // Each get() runs at injection time, so a fragment injected twice asks every provider twice.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(PreferencesFragment instance,
      PreferencesPresenter presenter) {
    // Direct field assignment works because this class is in the fragment's package and the field
    // has default access.
    instance.presenter = presenter;
  }

  public static void injectNavigator(PreferencesFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectToolbarManager(PreferencesFragment instance,
      PreferencesToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectAnalytics(PreferencesFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}

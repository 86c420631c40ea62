/*
 * Fills NowPlayingActivity's @Inject fields from the providers given at construction.
 * injectMembers takes one instance from most providers. The two dialog providers are stored as
 * they are, so the activity can get dialogs when it needs them. Navigator is assigned twice: first
 * through BaseActivity_MembersInjector, then into this class's own navigator field from
 * navigatorProvider2.
 */
package com.cydevan.presentation.view.activity;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;
import com.cydevan.presentation.presenter.nowplaying.NowPlayingPresenter;
import com.cydevan.presentation.view.adapter.PlaySpeedDialog;
import com.cydevan.presentation.view.dialog.SleepTimerDialog;
import com.cydevan.presentation.view.toolbar.NowPlayingToolbarManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NowPlayingActivity_MembersInjector implements MembersInjector<NowPlayingActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SleepTimerDialog> sleepTimerDialogProvider;

  private final Provider<PlaySpeedDialog> playSpeedDialogProvider;

  private final Provider<NowPlayingPresenter> presenterProvider;

  private final Provider<NowPlayingToolbarManager> toolbarPresenterProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<MessagePresenter> messagePresenterProvider;

  /**
   * This is a separate provider for the subclass's own navigator field. The base-class navigator
   * comes from navigatorProvider.
   */
  private final Provider<Navigator> navigatorProvider2;

  public NowPlayingActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SleepTimerDialog> sleepTimerDialogProvider,
      Provider<PlaySpeedDialog> playSpeedDialogProvider,
      Provider<NowPlayingPresenter> presenterProvider,
      Provider<NowPlayingToolbarManager> toolbarPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider2) {
    this.navigatorProvider = navigatorProvider;
    this.sleepTimerDialogProvider = sleepTimerDialogProvider;
    this.playSpeedDialogProvider = playSpeedDialogProvider;
    this.presenterProvider = presenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.messagePresenterProvider = messagePresenterProvider;
    this.navigatorProvider2 = navigatorProvider2;
  }

  public static MembersInjector<NowPlayingActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SleepTimerDialog> sleepTimerDialogProvider,
      Provider<PlaySpeedDialog> playSpeedDialogProvider,
      Provider<NowPlayingPresenter> presenterProvider,
      Provider<NowPlayingToolbarManager> toolbarPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider2) {
    // Equivalent to calling the constructor, with the same argument order.
    return new NowPlayingActivity_MembersInjector(navigatorProvider, sleepTimerDialogProvider, playSpeedDialogProvider, presenterProvider, toolbarPresenterProvider, analyticsProvider, messagePresenterProvider, navigatorProvider2);
  }

  @Override
  public void injectMembers(NowPlayingActivity instance) {
    // Base-class members are injected first, then this class's fields.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The Provider itself is stored rather than one instance, so each get() in the activity gets
    // its dialog at that moment.
    injectSleepTimerDialogProvider(instance, sleepTimerDialogProvider);
    injectPlaySpeedDialogProvider(instance, playSpeedDialogProvider);
    injectPresenter(instance, presenterProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMessagePresenter(instance, messagePresenterProvider.get());
    // Uses a second get() call, so this field may hold a different Navigator than the base-class
    // field unless the binding is scoped.
    injectNavigator(instance, navigatorProvider2.get());
  }

  public static void injectSleepTimerDialogProvider(NowPlayingActivity instance,
      Provider<SleepTimerDialog> sleepTimerDialogProvider) {
    // Static setters write the fields directly, which is why the injected fields in the activity
    // cannot be private.
    instance.sleepTimerDialogProvider = sleepTimerDialogProvider;
  }

  public static void injectPlaySpeedDialogProvider(NowPlayingActivity instance,
      Provider<PlaySpeedDialog> playSpeedDialogProvider) {
    instance.playSpeedDialogProvider = playSpeedDialogProvider;
  }

  public static void injectPresenter(NowPlayingActivity instance, NowPlayingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToolbarPresenter(NowPlayingActivity instance,
      NowPlayingToolbarManager toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectAnalytics(NowPlayingActivity instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMessagePresenter(NowPlayingActivity instance,
      MessagePresenter messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }

  public static void injectNavigator(NowPlayingActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

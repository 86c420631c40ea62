/*
 * Fills TrackListBookmarkActivity's injected fields for Dagger. It takes two Navigator providers
 * because the activity has two navigator fields: one in BaseActivity and one in the subclass,
 * which hides it. injectMembers sets the base field from the first provider, then the message
 * presenter, then the subclass field from navigatorProvider2.
 */
package com.cydevan.presentation.view.activity;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackListBookmarkActivity_MembersInjector
    implements MembersInjector<TrackListBookmarkActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MessagePresenter> messagePresenterProvider;

  /**
   * Feeds only the subclass's own navigator field. Whether it yields the same object as
   * navigatorProvider depends on how the component binds Navigator.
   */
  private final Provider<Navigator> navigatorProvider2;

  public TrackListBookmarkActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider2) {
    this.navigatorProvider = navigatorProvider;
    this.messagePresenterProvider = messagePresenterProvider;
    this.navigatorProvider2 = navigatorProvider2;
  }

  public static MembersInjector<TrackListBookmarkActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider2) {
    return new TrackListBookmarkActivity_MembersInjector(
        navigatorProvider, messagePresenterProvider, navigatorProvider2);
  }

  @Override
  public void injectMembers(TrackListBookmarkActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectMessagePresenter(instance, messagePresenterProvider.get());
    // This is a separate get() from the one made for the base field, so with an unscoped binding
    // the two navigator fields may hold different objects.
    injectNavigator(instance, navigatorProvider2.get());
  }

  public static void injectMessagePresenter(
      TrackListBookmarkActivity instance, MessagePresenter messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }

  /**
   * Sets only the subclass field. BaseActivity's field of the same name is set only through
   * BaseActivity_MembersInjector.
   */
  public static void injectNavigator(TrackListBookmarkActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

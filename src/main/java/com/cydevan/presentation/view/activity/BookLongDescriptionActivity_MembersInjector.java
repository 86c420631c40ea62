/*
 * Injects BookLongDescriptionActivity from three providers. One Navigator goes to BaseActivity's
 * field through BaseActivity_MembersInjector, one MessagePresenter goes to its own field, and a
 * second Navigator goes to the subclass's own navigator field. Both same-named fields end up set.
 */
package com.cydevan.presentation.view.activity;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLongDescriptionActivity_MembersInjector
    implements MembersInjector<BookLongDescriptionActivity> {
  /**
   * Serves only BaseActivity's navigator field. navigatorProvider2 serves the subclass field of
   * the same name.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MessagePresenter> messagePresenterProvider;

  private final Provider<Navigator> navigatorProvider2;

  public BookLongDescriptionActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider2) {
    this.navigatorProvider = navigatorProvider;
    this.messagePresenterProvider = messagePresenterProvider;
    this.navigatorProvider2 = navigatorProvider2;
  }

  public static MembersInjector<BookLongDescriptionActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider2) {
    return new BookLongDescriptionActivity_MembersInjector(
        navigatorProvider, messagePresenterProvider, navigatorProvider2);
  }

  @Override
  public void injectMembers(BookLongDescriptionActivity instance) {
    // The base field is set first, then the subclass fields. Each get() call is separate, so the
    // two navigator fields hold the same object only if the provider returns a shared one.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectMessagePresenter(instance, messagePresenterProvider.get());
    injectNavigator(instance, navigatorProvider2.get());
  }

  public static void injectMessagePresenter(
      BookLongDescriptionActivity instance, MessagePresenter messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }

  /**
   * Assigns the field declared in BookLongDescriptionActivity. The static type of instance selects
   * it over BaseActivity's.
   */
  public static void injectNavigator(BookLongDescriptionActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

/*
 * Fills MainActivity's @Inject fields from five providers. injectMembers first sets the navigator
 * field declared in BaseActivity through BaseActivity_MembersInjector, then sets MainActivity's
 * own four fields. Each field gets its own Provider.get call, including two separate Navigator
 * providers. The static inject methods let a caller set a single field directly.
 */
package com.cydevan.presentation.view.activity;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;
import com.cydevan.presentation.presenter.toolbar.BottomNavPresenter;
import com.cydevan.presentation.view.toolbar.PersistentPlayBarView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies BaseActivity's navigator field; navigatorProvider supplies MainActivity's own field
   * of the same type.
   */
  private final Provider<Navigator> baseNavigatorProvider;

  private final Provider<MessagePresenter> messagePresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<BottomNavPresenter> bottomNavPresenterProvider;

  private final Provider<PersistentPlayBarView> persistentPlayBarProvider;

  public MainActivity_MembersInjector(Provider<Navigator> baseNavigatorProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BottomNavPresenter> bottomNavPresenterProvider,
      Provider<PersistentPlayBarView> persistentPlayBarProvider) {
    this.baseNavigatorProvider = baseNavigatorProvider;
    this.messagePresenterProvider = messagePresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.bottomNavPresenterProvider = bottomNavPresenterProvider;
    this.persistentPlayBarProvider = persistentPlayBarProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Navigator> baseNavigatorProvider,
      Provider<MessagePresenter> messagePresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BottomNavPresenter> bottomNavPresenterProvider,
      Provider<PersistentPlayBarView> persistentPlayBarProvider) {
    return new MainActivity_MembersInjector(baseNavigatorProvider, messagePresenterProvider, navigatorProvider, bottomNavPresenterProvider, persistentPlayBarProvider);
  }

  /**
   * Each get is called once per injection. Whether the two navigator fields end up sharing an
   * instance depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, baseNavigatorProvider.get());
    injectMessagePresenter(instance, messagePresenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectBottomNavPresenter(instance, bottomNavPresenterProvider.get());
    injectPersistentPlayBar(instance, persistentPlayBarProvider.get());
  }

  /**
   * Writes straight to the package-private field, which is why this class sits in the same
   * package.
   */
  public static void injectMessagePresenter(MainActivity instance,
      MessagePresenter messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectBottomNavPresenter(MainActivity instance,
      BottomNavPresenter bottomNavPresenter) {
    instance.bottomNavPresenter = bottomNavPresenter;
  }

  public static void injectPersistentPlayBar(MainActivity instance,
      PersistentPlayBarView persistentPlayBar) {
    instance.persistentPlayBar = persistentPlayBar;
  }
}

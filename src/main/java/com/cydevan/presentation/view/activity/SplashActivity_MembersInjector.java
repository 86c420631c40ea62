/*
 * Fills SplashActivity's injected fields for Dagger. injectMembers first sets the navigator
 * declared in BaseActivity, through BaseActivity_MembersInjector, and then the SplashPresenter
 * declared in SplashActivity. Each injection asks its Provider again. The static
 * injectSplashPresenter lets a caller set that one field directly.
 */
package com.cydevan.presentation.view.activity;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<SplashPresenter> splashPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Navigator> navigatorProvider, Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(navigatorProvider, splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The superclass field is set first, so base members are in place before the subclass's own
    // field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}

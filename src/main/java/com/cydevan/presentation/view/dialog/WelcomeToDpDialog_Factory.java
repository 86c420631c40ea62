/*
 * Supplies WelcomeToDpDialog instances for dagger through Factory. Each get draws an activity and
 * a Navigator from their providers and passes them to newInstance, which calls the constructor, so
 * every get builds a new dialog object. create builds the factory from the two providers.
 */
package com.cydevan.presentation.view.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeToDpDialog_Factory implements Factory<WelcomeToDpDialog> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  public WelcomeToDpDialog_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public WelcomeToDpDialog get() {
    return newInstance(activityProvider.get(), navigatorProvider.get());
  }

  public static WelcomeToDpDialog_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Navigator> navigatorProvider) {
    return new WelcomeToDpDialog_Factory(activityProvider, navigatorProvider);
  }

  public static WelcomeToDpDialog newInstance(AppCompatActivity appCompatActivity,
      Navigator navigator) {
    return new WelcomeToDpDialog(appCompatActivity, navigator);
  }
}

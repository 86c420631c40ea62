/*
 * Supplies DialogFactory instances for dagger through its Factory interface. get draws an activity
 * from its provider on each call, but it passes the WelcomeToDpDialog provider on unchanged, so
 * DialogFactory resolves that dialog only when one is requested. create wraps the two providers,
 * and newInstance is the plain constructor call that get uses.
 */
package com.cydevan.presentation.view.dialog;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory_Factory implements Factory<DialogFactory> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<WelcomeToDpDialog> welcomeToDpDialogProvider;

  public DialogFactory_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<WelcomeToDpDialog> welcomeToDpDialogProvider) {
    this.activityProvider = activityProvider;
    this.welcomeToDpDialogProvider = welcomeToDpDialogProvider;
  }

  @Override
  public DialogFactory get() {
    return newInstance(activityProvider.get(), welcomeToDpDialogProvider);
  }

  public static DialogFactory_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<WelcomeToDpDialog> welcomeToDpDialogProvider) {
    return new DialogFactory_Factory(activityProvider, welcomeToDpDialogProvider);
  }

  public static DialogFactory newInstance(AppCompatActivity context,
      Provider<WelcomeToDpDialog> welcomeToDpDialogProvider) {
    return new DialogFactory(context, welcomeToDpDialogProvider);
  }
}

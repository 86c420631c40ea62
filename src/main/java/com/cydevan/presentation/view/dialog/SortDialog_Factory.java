/*
 * Supplies SortDialog instances for dagger through Factory. Each get draws a value from the
 * presenter provider and from the activity provider and passes both to newInstance, which calls
 * the constructor, so every get returns a new SortDialog. create builds the factory from the two
 * providers.
 */
package com.cydevan.presentation.view.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.presentation.presenter.dialog.SortDialogPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortDialog_Factory implements Factory<SortDialog> {
  private final Provider<SortDialogPresenter> sortDialogPresenterProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public SortDialog_Factory(Provider<SortDialogPresenter> sortDialogPresenterProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.sortDialogPresenterProvider = sortDialogPresenterProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SortDialog get() {
    // Arguments follow the constructor's order, presenter first and activity second.
    return newInstance(sortDialogPresenterProvider.get(), activityProvider.get());
  }

  public static SortDialog_Factory create(Provider<SortDialogPresenter> sortDialogPresenterProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new SortDialog_Factory(sortDialogPresenterProvider, activityProvider);
  }

  public static SortDialog newInstance(SortDialogPresenter sortDialogPresenter,
      AppCompatActivity context) {
    return new SortDialog(sortDialogPresenter, context);
  }
}

/*
 * Injects LibraryFilterActivity from four providers, calling each once per injectMembers. The
 * first Navigator provider fills the field declared in BaseActivity through
 * BaseActivity_MembersInjector, and the second fills the activity's own navigator field. The
 * toolbar manager and filter presenter go into their same-named fields. The static inject methods
 * let any one field be set on its own.
 */
package com.cydevan.presentation.view.activity;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.LibraryFilterPresenter;
import com.cydevan.presentation.view.toolbar.ToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryFilterActivity_MembersInjector
    implements MembersInjector<LibraryFilterActivity> {
  /**
   * Used only for BaseActivity's navigator field. navigatorProvider2 serves the subclass field.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<Navigator> navigatorProvider2;

  private final Provider<LibraryFilterPresenter> libraryFilterPresenterProvider;

  public LibraryFilterActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<Navigator> navigatorProvider2,
      Provider<LibraryFilterPresenter> libraryFilterPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.navigatorProvider2 = navigatorProvider2;
    this.libraryFilterPresenterProvider = libraryFilterPresenterProvider;
  }

  public static MembersInjector<LibraryFilterActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<Navigator> navigatorProvider2,
      Provider<LibraryFilterPresenter> libraryFilterPresenterProvider) {
    return new LibraryFilterActivity_MembersInjector(
        navigatorProvider, toolbarManagerProvider, navigatorProvider2, libraryFilterPresenterProvider);
  }

  @Override
  public void injectMembers(LibraryFilterActivity instance) {
    // The base-class field is set first, then the subclass fields. No step here reads a field that
    // another step sets.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectNavigator(instance, navigatorProvider2.get());
    injectLibraryFilterPresenter(instance, libraryFilterPresenterProvider.get());
  }

  public static void injectToolbarManager(
      LibraryFilterActivity instance, ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  /**
   * Writes the field declared in LibraryFilterActivity, which hides the one in BaseActivity.
   */
  public static void injectNavigator(LibraryFilterActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLibraryFilterPresenter(
      LibraryFilterActivity instance, LibraryFilterPresenter libraryFilterPresenter) {
    instance.libraryFilterPresenter = libraryFilterPresenter;
  }
}

/*
 * Dagger members injector that fills the library fragment's injected fields from seven providers.
 * create or the constructor stores the providers. injectMembers then resolves six of them to
 * instances at injection time and sets each field through the matching static inject method. The
 * sort dialog provider is handed over as is, not resolved. The static methods can also be called
 * one at a time to set a single field on an existing fragment.
 */
package com.cydevan.presentation.view.fragment.library;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.LibraryBookPresenter;
import com.cydevan.presentation.presenter.library.LibraryPresenter;
import com.cydevan.presentation.presenter.toolbar.LibraryCabPresenter;
import com.cydevan.presentation.view.dialog.SortDialog;
import com.cydevan.presentation.view.toolbar.LibraryToolBarManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryFragment_MembersInjector implements MembersInjector<LibraryFragment> {
  /**
   * Unlike the other providers, this one is given to the fragment itself, so the fragment can ask
   * for a SortDialog whenever it needs one instead of receiving one instance at injection time.
   */
  private final Provider<SortDialog> sortDialogProvider;

  private final Provider<LibraryPresenter> presenterProvider;

  private final Provider<LibraryCabPresenter> libraryCabPresenterProvider;

  private final Provider<LibraryBookPresenter> libraryBookPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<LibraryToolBarManager> toolbarManagerProvider;

  /**
   * Parameter order must match the order used by create and by any caller. The providers are only
   * stored here, and nothing is built until injectMembers runs.
   */
  public LibraryFragment_MembersInjector(
      Provider<SortDialog> sortDialogProvider,
      Provider<LibraryPresenter> presenterProvider,
      Provider<LibraryCabPresenter> libraryCabPresenterProvider,
      Provider<LibraryBookPresenter> libraryBookPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<LibraryToolBarManager> toolbarManagerProvider) {
    this.sortDialogProvider = sortDialogProvider;
    this.presenterProvider = presenterProvider;
    this.libraryCabPresenterProvider = libraryCabPresenterProvider;
    this.libraryBookPresenterProvider = libraryBookPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  /**
   * Static factory that takes the same providers in the same order. It simply forwards them to the
   * constructor.
   */
  public static MembersInjector<LibraryFragment> create(
      Provider<SortDialog> sortDialogProvider,
      Provider<LibraryPresenter> presenterProvider,
      Provider<LibraryCabPresenter> libraryCabPresenterProvider,
      Provider<LibraryBookPresenter> libraryBookPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<LibraryToolBarManager> toolbarManagerProvider) {
    return new LibraryFragment_MembersInjector(sortDialogProvider, presenterProvider, libraryCabPresenterProvider, libraryBookPresenterProvider, navigatorProvider, analyticsProvider, toolbarManagerProvider);
  }

  /**
   * Assigns the fields in a fixed order. The first step passes the provider itself, while every
   * later step calls get(), so the scope that backs each provider decides whether the fragment
   * gets a shared or a new instance.
   */
  @Override
  public void injectMembers(LibraryFragment instance) {
    injectSortDialogProvider(instance, sortDialogProvider);
    injectPresenter(instance, presenterProvider.get());
    injectLibraryCabPresenter(instance, libraryCabPresenterProvider.get());
    injectLibraryBookPresenter(instance, libraryBookPresenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  /**
   * Each static method writes one package-visible field directly, which is why this class shares
   * the fragment's package.
   */
  public static void injectSortDialogProvider(LibraryFragment instance,
      Provider<SortDialog> sortDialogProvider) {
    instance.sortDialogProvider = sortDialogProvider;
  }

  public static void injectPresenter(LibraryFragment instance, LibraryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLibraryCabPresenter(LibraryFragment instance,
      LibraryCabPresenter libraryCabPresenter) {
    instance.libraryCabPresenter = libraryCabPresenter;
  }

  public static void injectLibraryBookPresenter(LibraryFragment instance,
      LibraryBookPresenter libraryBookPresenter) {
    instance.libraryBookPresenter = libraryBookPresenter;
  }

  public static void injectNavigator(LibraryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(LibraryFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectToolbarManager(LibraryFragment instance,
      LibraryToolBarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}

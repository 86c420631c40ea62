/*
 * Dagger members injector for the library root fragment. It stores a presenter provider and a
 * navigator provider. injectMembers resolves each provider once and assigns the result to the
 * fragment's package-visible field through a static method that can also be used on its own.
 */
package com.cydevan.presentation.view.fragment.library;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.LibraryRootPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryRootFragment_MembersInjector implements MembersInjector<LibraryRootFragment> {
  private final Provider<LibraryRootPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public LibraryRootFragment_MembersInjector(
      Provider<LibraryRootPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<LibraryRootFragment> create(
      Provider<LibraryRootPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new LibraryRootFragment_MembersInjector(presenterProvider, navigatorProvider);
  }

  /**
   * The presenter is resolved and set before the navigator. Each get() runs at injection time, so
   * both fields are set once this method returns.
   */
  @Override
  public void injectMembers(LibraryRootFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectPresenter(LibraryRootFragment instance,
      LibraryRootPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(LibraryRootFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

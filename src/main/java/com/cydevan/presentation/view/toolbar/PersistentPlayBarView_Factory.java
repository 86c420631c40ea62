/*
 * Dagger factory for PersistentPlayBarView, which needs a PersistentPlayPresenter and a Navigator.
 * It keeps a Provider for each rather than the objects, so every get call fetches both at that
 * moment and passes them to a new view; create builds the factory and newInstance does the
 * construction.
 */
package com.cydevan.presentation.view.toolbar;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.PersistentPlayPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistentPlayBarView_Factory implements Factory<PersistentPlayBarView> {
  /**
   * Held as a Provider so fetching the presenter is deferred until get runs.
   */
  private final Provider<PersistentPlayPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public PersistentPlayBarView_Factory(
      Provider<PersistentPlayPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PersistentPlayBarView get() {
    // Whether the presenter and navigator are new or shared is decided by their providers, not
    // here.
    return newInstance(presenterProvider.get(), navigatorProvider.get());
  }

  public static PersistentPlayBarView_Factory create(
      Provider<PersistentPlayPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new PersistentPlayBarView_Factory(presenterProvider, navigatorProvider);
  }

  public static PersistentPlayBarView newInstance(PersistentPlayPresenter persistentPlayPresenter,
      Navigator navigator) {
    return new PersistentPlayBarView(persistentPlayPresenter, navigator);
  }
}

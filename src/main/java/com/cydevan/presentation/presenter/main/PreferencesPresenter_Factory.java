/*
 * Builds PreferencesPresenter instances for dependency injection from four providers, one per
 * constructor parameter. get() asks every provider for a value on each call and builds a new
 * presenter, so the factory keeps no instance of its own. create wraps the providers without
 * resolving them, and newInstance constructs a presenter from dependencies already in hand.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.interactor.user.SaveUserPreferences;
import com.cydevan.domain.interactor.user.UserLogOut;
import com.cydevan.presentation.mapper.UserModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesPresenter_Factory implements Factory<PreferencesPresenter> {
  /**
   * One provider per constructor argument. None is read until get() runs.
   */
  private final Provider<GetLoggedInUser> getLoggedInUserProvider;

  private final Provider<SaveUserPreferences> saveUserPreferencesProvider;

  private final Provider<UserLogOut> logOutUseCaseProvider;

  private final Provider<UserModelDataMapper> userModelDataMapperProvider;

  public PreferencesPresenter_Factory(
      Provider<GetLoggedInUser> getLoggedInUserProvider,
      Provider<SaveUserPreferences> saveUserPreferencesProvider,
      Provider<UserLogOut> logOutUseCaseProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider) {
    this.getLoggedInUserProvider = getLoggedInUserProvider;
    this.saveUserPreferencesProvider = saveUserPreferencesProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
    this.userModelDataMapperProvider = userModelDataMapperProvider;
  }

  @Override
  public PreferencesPresenter get() {
    // The order matches the constructor: user lookup, preference saving, log-out, then mapper.
    // Each of the four types differs, so a wrong order would fail to compile.
    return newInstance(getLoggedInUserProvider.get(), saveUserPreferencesProvider.get(), logOutUseCaseProvider.get(), userModelDataMapperProvider.get());
  }

  public static PreferencesPresenter_Factory create(
      Provider<GetLoggedInUser> getLoggedInUserProvider,
      Provider<SaveUserPreferences> saveUserPreferencesProvider,
      Provider<UserLogOut> logOutUseCaseProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider) {
    return new PreferencesPresenter_Factory(getLoggedInUserProvider, saveUserPreferencesProvider, logOutUseCaseProvider, userModelDataMapperProvider);
  }

  public static PreferencesPresenter newInstance(GetLoggedInUser getLoggedInUser, SaveUserPreferences saveUserPreferences, UserLogOut logOutUseCase, UserModelDataMapper userModelDataMapper) {
    return new PreferencesPresenter(getLoggedInUser, saveUserPreferences, logOutUseCase, userModelDataMapper);
  }
}

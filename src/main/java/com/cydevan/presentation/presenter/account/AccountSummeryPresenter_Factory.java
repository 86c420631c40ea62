/*
 * Supplies AccountSummeryPresenter instances from two providers. get() asks each provider for a
 * UserLogOut and a GetUserDetails and passes them to newInstance, so this class caches nothing and
 * every get() call builds a new presenter. create wraps the providers in a factory, while
 * newInstance builds a presenter directly from dependencies already at hand.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.domain.interactor.user.GetUserDetails;
import com.cydevan.domain.interactor.user.UserLogOut;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSummeryPresenter_Factory implements Factory<AccountSummeryPresenter> {
  private final Provider<UserLogOut> userLogOutProvider;

  private final Provider<GetUserDetails> getUserDetailsProvider;

  public AccountSummeryPresenter_Factory(
      Provider<UserLogOut> userLogOutProvider, Provider<GetUserDetails> getUserDetailsProvider) {
    this.userLogOutProvider = userLogOutProvider;
    this.getUserDetailsProvider = getUserDetailsProvider;
  }

  @Override
  public AccountSummeryPresenter get() {
    return newInstance(userLogOutProvider.get(), getUserDetailsProvider.get());
  }

  public static AccountSummeryPresenter_Factory create(
      Provider<UserLogOut> userLogOutProvider, Provider<GetUserDetails> getUserDetailsProvider) {
    return new AccountSummeryPresenter_Factory(userLogOutProvider, getUserDetailsProvider);
  }

  public static AccountSummeryPresenter newInstance(
      UserLogOut userLogOut, GetUserDetails getUserDetails) {
    return new AccountSummeryPresenter(userLogOut, getUserDetails);
  }
}

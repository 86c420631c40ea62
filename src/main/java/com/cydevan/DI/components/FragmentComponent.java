/*
 * Declares the fragment-level Dagger component. It is scoped @PerFrag, takes its bindings from an
 * ActivityComponent plus FragmentModule, is built through its nested factory, and fills the
 * injected members of each listed fragment type.
 */
package com.cydevan.DI.components;

import com.cydevan.DI.PerFrag;
import com.cydevan.DI.modules.FragmentModule;
import com.cydevan.presentation.view.fragment.BrowsFragment;
import com.cydevan.presentation.view.fragment.CategoryFragment;
import com.cydevan.presentation.view.fragment.PreferencesFragment;
import com.cydevan.presentation.view.fragment.SearchFragment;
import com.cydevan.presentation.view.fragment.WishListFragment;
import com.cydevan.presentation.view.fragment.account.AccountSummeryFragment;
import com.cydevan.presentation.view.fragment.account.CreateAccountFragment;
import com.cydevan.presentation.view.fragment.account.LoginFragment;
import com.cydevan.presentation.view.fragment.account.ResetPasswordFragment;
import com.cydevan.presentation.view.fragment.account.SignInFormFragment;
import com.cydevan.presentation.view.fragment.library.BookLongDescriptionFragment;
import com.cydevan.presentation.view.fragment.library.LibraryFragment;
import com.cydevan.presentation.view.fragment.library.LibraryRootFragment;
import com.cydevan.presentation.view.fragment.library.ReviewBookFragment;
import com.cydevan.presentation.view.fragment.nowplaying.BookmarkFragment;
import com.cydevan.presentation.view.fragment.nowplaying.TrackListFragment;

import dagger.Component;

@PerFrag
@Component(
    dependencies = {ActivityComponent.class},
    modules = {FragmentModule.class}
)
public interface FragmentComponent {

  // Returns a new component whose objects come from FragmentModule and the given
  // ActivityComponent, which is the only argument.
  @Component.Factory
  interface Factory {
    FragmentComponent create(ActivityComponent activityComponent);
  }

  // Overloads are chosen at compile time by the argument's static type, so each fragment must be
  // passed as its own class. A fragment type without a method here cannot be injected by this
  // component.
  void inject(BrowsFragment browsFragment);
  void inject(CategoryFragment categoryFragment);
  void inject(PreferencesFragment preferencesFragment);
  void inject(SearchFragment searchFragment);
  void inject(WishListFragment wishListFragment);
  void inject(AccountSummeryFragment accountSummeryFragment);
  void inject(CreateAccountFragment createAccountFragment);
  void inject(LoginFragment loginFragment);
  void inject(ResetPasswordFragment resetPasswordFragment);
  void inject(SignInFormFragment signInFormFragment);
  void inject(BookLongDescriptionFragment bookLongDescriptionFragment);
  void inject(LibraryFragment libraryFragment);
  void inject(LibraryRootFragment libraryRootFragment);
  void inject(ReviewBookFragment reviewBookFragment);
  void inject(BookmarkFragment bookmarkFragment);
  void inject(TrackListFragment trackListFragment);

}

/*
 * Runs the initial-launch user setup each time the splash view resumes. When the setup reports a
 * logged-in user, it navigates either to the screen the app was launched from by URL or to the
 * library. Setup errors go to an error dialog. viewDetached drops the view, so a late result
 * navigates nowhere.
 */
package com.cydevan.presentation.presenter;

import com.cydevan.domain.interactor.user.SetupInitialLaunchUser;
import com.cydevan.presentation.navigation.screen.Screen;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.SplashView;
import com.cydevan.presentation.view.dialog.DialogFactory;

import javax.inject.Inject;

import polanski.option.Option;

/**
 * {@link SplashView} presenter
 */
public class SplashPresenter implements ViewPresenter<SplashView> {

   private DialogFactory dialogFactory;
   private Option<SplashView> viewOption = Option.none();
   private SetupInitialLaunchUser useCase;

   @Inject
   public SplashPresenter(SetupInitialLaunchUser useCase, DialogFactory dialogFactory) {
      this.useCase = useCase;
      this.dialogFactory = dialogFactory;
   }

   @Override
   public void viewCreated(SplashView view) {
      // no op
   }

   @Override
   public void viewResumed(SplashView view) {
      viewOption = Option.ofObj(view);
      // Runs again on every resume, each time with a fresh observer.
      useCase.execute(createObserver(), null);
   }

   @Override
   public void viewDetached() {
      viewOption = Option.none();
   }
   
   private void handleLogin() {
      viewOption.ifSome(v -> {
         Screen launchedFromUrlScreen = v.getLaunchedURLScreen();

         // A URL-launched screen takes priority; without one the library is the default.
         if (launchedFromUrlScreen != null) {
            v.goTo(launchedFromUrlScreen);
         } else {
            v.goToLibraryView();
         }
      });
   }

   private DefaultDisposable<Integer> createObserver() {
      return new DefaultDisposable<Integer>() {
         @Override
         public void onNext(Integer setupUserState) {
            // Only STATUS_LOGGED_IN navigates; any other value leaves the splash shown. A null
            // value would throw on unboxing.
            if (setupUserState == SetupInitialLaunchUser.STATUS_LOGGED_IN) {
               handleLogin();
            }
         }

         @Override
         public void onError(Throwable e) {
            // The base error handling runs first, then an error alert is built from the same
            // throwable.
            super.onError(e);
            dialogFactory.createErrorAlertDialog(e);
         }
      };
   }
}

/*
 * Builds the splash screen's dependencies from an auth component and the hosting activity. The
 * factory checks both inputs. initialize prepares cached providers for the welcome dialog and the
 * dialog factory, while the presenter and its use case are rebuilt on demand from objects the auth
 * component returns. inject sets the activity's navigator and presenter, and the three provides
 * methods forward straight to the auth component.
 */
package com.cydevan.DI.components;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.domain.interactor.user.SetupInitialLaunchUser;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.SplashPresenter;
import com.cydevan.presentation.view.activity.BaseActivity_MembersInjector;
import com.cydevan.presentation.view.activity.SplashActivity;
import com.cydevan.presentation.view.activity.SplashActivity_MembersInjector;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.dialog.DialogFactory_Factory;
import com.cydevan.presentation.view.dialog.WelcomeToDpDialog;
import com.cydevan.presentation.view.dialog.WelcomeToDpDialog_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSplashActivityComponent implements SplashActivityComponent {
  /**
   * Kept so the on-demand builders and forwarding methods below can call it directly rather than
   * through providers.
   */
  private final AuthComponent authComponent;

  private Provider<AppCompatActivity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<WelcomeToDpDialog> welcomeToDpDialogProvider;

  private Provider<DialogFactory> dialogFactoryProvider;

  private DaggerSplashActivityComponent(
      AuthComponent authComponentParam, AppCompatActivity activityParam) {
    this.authComponent = authComponentParam;
    initialize(authComponentParam, activityParam);
  }

  public static SplashActivityComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a new UserMediator on each call from three auth component objects; any null result
   * throws NullPointerException with the given message.
   */
  private UserMediator getUserMediator() {
    return new UserMediator(
        Preconditions.checkNotNull(
            authComponent.externalStorageState(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            authComponent.eventBus(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            authComponent.providesUserRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also unscoped: each call makes a fresh use case with its own fresh UserMediator.
   */
  private SetupInitialLaunchUser getSetupInitialLaunchUser() {
    return new SetupInitialLaunchUser(
        Preconditions.checkNotNull(
            authComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            authComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        getUserMediator());
  }

  /**
   * Creates a new presenter each time, but the DialogFactory inside is cached, so presenters from
   * repeated inject calls share one DialogFactory.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(getSetupInitialLaunchUser(), dialogFactoryProvider.get());
  }

  /**
   * The activity provider must exist before the two dialog providers capture it, and the welcome
   * dialog provider must exist before the DialogFactory that takes it.
   */
  private void initialize(final AuthComponent authComponentParam, final AppCompatActivity activityParam) {
    this.activityProvider = InstanceFactory.create(activityParam);
    this.navigatorProvider = new NavigatorProvider(authComponentParam);
    // Cached per component, so this component yields a single welcome dialog for its activity.
    this.welcomeToDpDialogProvider =
        DoubleCheck.provider(
            WelcomeToDpDialog_Factory.create(activityProvider, navigatorProvider));
    this.dialogFactoryProvider =
        DoubleCheck.provider(DialogFactory_Factory.create(activityProvider, welcomeToDpDialogProvider));
  }

  /**
   * Forwards to UiEventBus, which is a different auth component method from the eventBus call
   * behind providesEventBus below.
   */
  @Override
  public EventBus providesUiEventBus() {
    return Preconditions.checkNotNull(
        authComponent.UiEventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Navigator providesNavigator() {
    return Preconditions.checkNotNull(
        authComponent.navigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus providesEventBus() {
    return Preconditions.checkNotNull(
        authComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(SplashActivity activityParam) {
    injectSplashActivity(activityParam);
  }

  /**
   * Sets the base activity's navigator first, then the splash presenter. The navigator comes
   * straight from the auth component, not through navigatorProvider.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            authComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectSplashPresenter(instance, getSplashPresenter());
    return instance;
  }

  private static final class Factory implements SplashActivityComponent.Factory {
    @Override
    public SplashActivityComponent create(AuthComponent auth, AppCompatActivity activity) {
      // Null arguments throw NullPointerException before construction.
      Preconditions.checkNotNull(auth);
      Preconditions.checkNotNull(activity);
      return new DaggerSplashActivityComponent(auth, activity);
    }
  }

  /**
   * Used only by the welcome dialog provider; forwards each get to the auth component and rejects
   * null.
   */
  private static class NavigatorProvider implements Provider<Navigator> {
    private final AuthComponent authComponent;

    NavigatorProvider(AuthComponent authComponent) {
      this.authComponent = authComponent;
    }

    @Override
    public Navigator get() {
      return Preconditions.checkNotNull(
          authComponent.navigator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

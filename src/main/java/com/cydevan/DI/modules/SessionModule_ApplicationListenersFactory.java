/*
 * Generated Dagger factory that builds ApplicationListeners by resolving seven providers and
 * handing their values to SessionModule.applicationListeners. get() pulls every dependency on each
 * call and returns a fresh object. The static applicationListeners method lets callers that
 * already hold the values skip the providers. On either path, Preconditions.checkNotNull turns a
 * null module result into a NullPointerException.
 */
package com.cydevan.DI.modules;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.application.ApplicationListeners;
import com.cydevan.domain.interactor.application.CreateBookmarkListener;
import com.cydevan.domain.interactor.application.ExternalStorageEventReceiver;
import com.cydevan.domain.interactor.application.RateAppListener;
import com.cydevan.domain.interactor.application.WelcomeToDownpourListener;
import com.cydevan.domain.interactor.library.core.events.RentalEventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionModule_ApplicationListenersFactory implements Factory<ApplicationListeners> {
  // Each field holds a provider, not a value, so dependencies are resolved only when get() runs,
  // not when the factory is constructed.
  private final Provider<ExternalStorageEventReceiver> externalStorageEventReceiverProvider;

  private final Provider<RentalEventManager> rentalEventManagerProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CreateBookmarkListener> createBookmarkListenerProvider;

  private final Provider<RateAppListener> rateAppListenerProvider;

  private final Provider<WelcomeToDownpourListener> welcomeToDownpourListenerProvider;

  // This field must supply the scheduler qualified as "longRunningThread". Its type is only
  // Scheduler, so the qualifier is enforced by whoever creates this factory, not by this field.
  private final Provider<Scheduler> longRunningThreadProvider;

  public SessionModule_ApplicationListenersFactory(
      Provider<ExternalStorageEventReceiver> externalStorageEventReceiverProvider,
      Provider<RentalEventManager> rentalEventManagerProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateBookmarkListener> createBookmarkListenerProvider,
      Provider<RateAppListener> rateAppListenerProvider,
      Provider<WelcomeToDownpourListener> welcomeToDownpourListenerProvider,
      Provider<Scheduler> longRunningThreadProvider) {
    this.externalStorageEventReceiverProvider = externalStorageEventReceiverProvider;
    this.rentalEventManagerProvider = rentalEventManagerProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.createBookmarkListenerProvider = createBookmarkListenerProvider;
    this.rateAppListenerProvider = rateAppListenerProvider;
    this.welcomeToDownpourListenerProvider = welcomeToDownpourListenerProvider;
    this.longRunningThreadProvider = longRunningThreadProvider;
  }

  @Override
  public ApplicationListeners get() {
    // The providers are called in the module method's parameter order. The factory does no
    // caching, so session-scope reuse has to come from the component that wraps it.
    return applicationListeners(externalStorageEventReceiverProvider.get(), rentalEventManagerProvider.get(), postExecutionThreadProvider.get(), createBookmarkListenerProvider.get(), rateAppListenerProvider.get(), welcomeToDownpourListenerProvider.get(), longRunningThreadProvider.get());
  }

  // Static equivalent of the constructor, taking the providers in the same order as the module
  // method's parameters.
  public static SessionModule_ApplicationListenersFactory create(
      Provider<ExternalStorageEventReceiver> externalStorageEventReceiverProvider,
      Provider<RentalEventManager> rentalEventManagerProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateBookmarkListener> createBookmarkListenerProvider,
      Provider<RateAppListener> rateAppListenerProvider,
      Provider<WelcomeToDownpourListener> welcomeToDownpourListenerProvider,
      Provider<Scheduler> longRunningThreadProvider) {
    return new SessionModule_ApplicationListenersFactory(externalStorageEventReceiverProvider, rentalEventManagerProvider, postExecutionThreadProvider, createBookmarkListenerProvider, rateAppListenerProvider, welcomeToDownpourListenerProvider, longRunningThreadProvider);
  }

  // Passes the values through in the module method's own order; the reordering for the
  // ApplicationListeners constructor happens inside SessionModule.
  public static ApplicationListeners applicationListeners(
      ExternalStorageEventReceiver externalStorageEventReceiver,
      RentalEventManager rentalEventManager, PostExecutionThread postExecutionThread,
      CreateBookmarkListener createBookmarkListener, RateAppListener rateAppListener,
      WelcomeToDownpourListener welcomeToDownpourListener, Scheduler longRunningThread) {
    return Preconditions.checkNotNull(SessionModule.applicationListeners(externalStorageEventReceiver, rentalEventManager, postExecutionThread, createBookmarkListener, rateAppListener, welcomeToDownpourListener, longRunningThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

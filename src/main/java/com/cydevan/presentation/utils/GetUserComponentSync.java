package com.cydevan.presentation.utils;

import com.cydevan.DI.Auth;
import com.cydevan.DI.components.SessionComponent;
import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.interactor.DefaultObserver;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Single;

import javax.inject.Inject;

/***
 * Class that builds the current logged in user component synchronously.
 */
@Auth
public class GetUserComponentSync {

  /**
   * Subscription to the latest session's application listeners; every build replaces it.
   */
  DefaultObserver observer;
  private UserDataRepository userRepository;
  private SessionManager sessionManager;
  private EventBus eventBus;


  /***
   * Constructor injection.
   * @param userRepository  userRepository instance.
   */
  @Inject
  public GetUserComponentSync(UserDataRepository userRepository, SessionManager sessionManager,
      EventBus eventBus) {
    this.userRepository = userRepository;
    this.sessionManager = sessionManager;
    this.eventBus = eventBus;
  }


  /***
   * It retrieves the current logged in user object and user session component, blocking until
   * both are available. These must be executed in order.
   * @return the session component
   */
  public SessionComponent buildSession() {
    // Blocks the calling thread until the chain emits; an upstream error comes back as an
    // exception from blockingGet.
    return buildSessionAsync().blockingGet();

  }

  /***
   * ASync version of buildSession.
   * @return Single wrapping a session component
   */
  public Single<SessionComponent> buildSessionAsync() {

    // The session component is read only after the logged-in user emits, which gives the order
    // required above. If getLoggedInUser fails, the rest never runs.
    return userRepository.getLoggedInUser()
        .flatMap(userCollection -> Single.create(single -> {
          //retrieve the session component singleton
          SessionComponent sessionComponent = sessionManager.getSessionComponent()
              .orDefault(() -> null);
          //kill an old one if it exists
          if (observer != null && !observer.isDisposed()) {
            // Stops the previous session's listeners, so rebuilding never leaves two subscriptions
            // active.
            observer.dispose();
          }
          //observe events from this new session.
          observer = new DefaultObserver();
          // This body runs once per subscriber, so every subscription to this Single starts a
          // fresh listener subscription.
          sessionComponent.providesApplicationListeners().execute(observer, null);

          single.onSuccess(sessionComponent);
        }));
  }
}

package com.cydevan.presentation.utils;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * A default {@link DisposableObserver} base class to be used whenever you want default error
 * handling.
 */
public abstract class DefaultDisposable<T> extends DisposableObserver<T> {

  @Override
  public void onComplete() {
    //no-op by default.
  }

  /**
   * Default onError to show the exception stackStrace.
   */
  @Override
  public void onError(Throwable exception) {
    // Logs the RxJava2Debug-enhanced trace. A subclass that overrides onError without calling
    // super loses this logging.
    Logger.e(RxJava2Debug.getEnhancedStackTrace(exception), "");

  }

  @Override
  public void onNext(T t) {
    //no-op by default.
  }
}

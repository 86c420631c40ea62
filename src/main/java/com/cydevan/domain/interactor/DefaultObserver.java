/*
 * DisposableObserver base that ignores items and completion and, on error, logs the throwable and
 * reports it to Crashlytics.
 */
package com.cydevan.domain.interactor;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

public class DefaultObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "");
        // Crashlytics gets RxJava2Debug's enhanced stack trace rather than the raw throwable.
        FirebaseCrashlytics.getInstance().recordException(RxJava2Debug.getEnhancedStackTrace(e));
    }

    @Override
    public void onComplete() {

    }
}

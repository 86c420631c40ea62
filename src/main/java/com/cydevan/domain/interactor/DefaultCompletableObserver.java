/*
 * Base CompletableObserver whose subscribe and complete handlers do nothing; on error it logs the
 * throwable and records it with Firebase Crashlytics, so subclasses override only the callbacks
 * they need.
 */
package com.cydevan.domain.interactor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class DefaultCompletableObserver implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "");
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}

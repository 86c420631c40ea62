/*
 * Sets up process-wide services when the app starts and hands out the Dagger application graph.
 * onCreate stores the instance for the static get() and returns at once. Debug tracking and
 * logging setup run later on a background thread. The ApplicationComponent is built only on the
 * first getApplicationComponent call, and that call also initializes DBFlow, so the database is
 * ready whenever the graph exists. Memory-pressure callbacks are passed on to Glide.
 */
package com.cydevan;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.cydevan.DI.components.ApplicationComponent;
import com.cydevan.DI.components.DaggerApplicationComponent;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class AndroidApplication extends MultiDexApplication {

    /**
     * Set in onCreate and never cleared, so get() returns null only if it is called before
     * onCreate has run.
     */
    private static AndroidApplication instance;
    private ApplicationComponent applicationComponent;

    /**
     * Works from any Context because it casts the application context; this throws
     * ClassCastException if the manifest application is not this class.
     */
    public static AndroidApplication get(Context context) {
        return (AndroidApplication) context.getApplicationContext();
    }

    public static AndroidApplication get() {
        return AndroidApplication.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the background setup is scheduled, so get() already works for any code
        // the setup triggers.
        AndroidApplication.instance = this;

        // The setup runs on the computation scheduler and onCreate does not wait for it, so code
        // that runs very early may execute before assembly tracking or the log adapter is in
        // place.
        Completable.fromAction(() -> {
            // The package array limits assembly-tracking stack traces to frames under com.cydevan.
            RxJava2Debug.enableRxJava2AssemblyTracking(new String[]{"com.cydevan",});
            Logger.addLogAdapter(new AndroidLogAdapter() {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    return false;
                }

                @Override
                public void log(int priority, String tag, String message) {
                    super.log(priority, tag, message);
                    //for non fatal logs
                    FirebaseCrashlytics.getInstance().log(message);
                }
            });

        }).subscribeOn(Schedulers.computation())
                .subscribe();

    }

    /**
     * Passing this instance binds the AndroidApplication into the graph, so modules can request it
     * directly.
     */
    private void initializeInjector() {
        this.applicationComponent = DaggerApplicationComponent.factory()
                .create(this);
    }

    /**
     * Lazy creation: the first call builds the graph and initializes DBFlow in that order, and
     * later calls return the cached component without repeating either step.
     */
    public ApplicationComponent getApplicationComponent() {
        if (applicationComponent == null) {
            initializeInjector();
            // Because DBFlow is initialized only here, any database access that comes before the
            // first getApplicationComponent call finds FlowManager not yet initialized.
            initializeDB();
        }
        return this.applicationComponent;
    }

    private void initializeDB() {
        FlowManager.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets Glide release its memory caches when the system reports low memory.
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.d("on trim memory! level: " + level);
        // The trim level passes to Glide unchanged, and Glide uses it to decide how much cached
        // memory to release.
        Glide.get(this).onTrimMemory(level);
    }

}

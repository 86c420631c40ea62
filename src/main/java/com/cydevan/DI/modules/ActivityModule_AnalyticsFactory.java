/*
 * Dagger factory for the FirebaseAnalytics binding: get pulls the current activity from its
 * provider and passes it to ActivityModule.analytics, then rejects a null result.
 */
package com.cydevan.DI.modules;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_AnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_AnalyticsFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing is cached here; each get calls the module again, so the single @PerActivity instance
    // depends on the component that wraps this factory.
    return analytics(activityProvider.get());
  }

  public static ActivityModule_AnalyticsFactory create(Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_AnalyticsFactory(activityProvider);
  }

  public static FirebaseAnalytics analytics(AppCompatActivity activity) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(ActivityModule.analytics(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}

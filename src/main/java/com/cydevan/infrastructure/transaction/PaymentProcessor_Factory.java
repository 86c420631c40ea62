/*
 * Dagger Factory for PaymentProcessor. create wraps an AppCompatActivity provider, and each get()
 * reads the activity from it and passes it to newInstance, so every call returns a new processor
 * built around whatever activity the provider yields at that moment.
 */
package com.cydevan.infrastructure.transaction;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentProcessor_Factory implements Factory<PaymentProcessor> {
  private final Provider<AppCompatActivity> activityProvider;

  public PaymentProcessor_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PaymentProcessor get() {
    return newInstance(activityProvider.get());
  }

  public static PaymentProcessor_Factory create(Provider<AppCompatActivity> activityProvider) {
    return new PaymentProcessor_Factory(activityProvider);
  }

  public static PaymentProcessor newInstance(AppCompatActivity activity) {
    return new PaymentProcessor(activity);
  }
}

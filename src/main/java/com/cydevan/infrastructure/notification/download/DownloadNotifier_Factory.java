/*
 * Dagger Factory that builds DownloadNotifier from providers. get calls the four-argument
 * constructor, then sets the publishSubject field again through the members injector from a second
 * provider. create wraps the providers, and newInstance calls the constructor directly with no
 * field injection.
 */
package com.cydevan.infrastructure.notification.download;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Provider;

public final class DownloadNotifier_Factory implements Factory<DownloadNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<PublishSubject<Integer>> publishSubjectProvider;

  private final Provider<HashMap<String, String>> appStringsProvider;

  /**
   * Supplies the subject for the field step, which runs after construction and overwrites the
   * constructor's subject.
   */
  private final Provider<PublishSubject<Integer>> publishSubjectProvider2;

  public DownloadNotifier_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PublishSubject<Integer>> publishSubjectProvider,
      Provider<HashMap<String, String>> appStringsProvider,
      Provider<PublishSubject<Integer>> publishSubjectProvider2) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.publishSubjectProvider = publishSubjectProvider;
    this.appStringsProvider = appStringsProvider;
    this.publishSubjectProvider2 = publishSubjectProvider2;
  }

  @Override
  public DownloadNotifier get() {
    // Each get reads fresh values from the providers, so whether two instances share a subject
    // depends on how those providers are bound.
    DownloadNotifier instance =
        newInstance(
            contextProvider.get(),
            notificationManagerProvider.get(),
            publishSubjectProvider.get(),
            appStringsProvider.get());
    // Order matters: this assignment follows the constructor, so the publishSubjectProvider2 value
    // is the one the instance keeps.
    DownloadNotifier_MembersInjector.injectPublishSubject(
        instance, publishSubjectProvider2.get());
    return instance;
  }

  public static DownloadNotifier_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PublishSubject<Integer>> publishSubjectProvider,
      Provider<HashMap<String, String>> appStringsProvider,
      Provider<PublishSubject<Integer>> publishSubjectProvider2) {
    return new DownloadNotifier_Factory(
        contextProvider,
        notificationManagerProvider,
        publishSubjectProvider,
        appStringsProvider,
        publishSubjectProvider2);
  }

  /**
   * Skips field injection, so the field keeps the constructor's subject.
   */
  public static DownloadNotifier newInstance(
      Context context,
      NotificationManager notificationManager,
      PublishSubject<Integer> publishSubject,
      HashMap<String, String> appStrings) {
    return new DownloadNotifier(context, notificationManager, publishSubject, appStrings);
  }
}

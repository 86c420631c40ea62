/*
 * Fills DownloadNotifier's package-visible publishSubject field from a provider. injectMembers
 * serves instances created without the factory, and the factory also calls the static
 * injectPublishSubject after construction.
 */
package com.cydevan.infrastructure.notification.download;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class DownloadNotifier_MembersInjector implements MembersInjector<DownloadNotifier> {
  private final Provider<PublishSubject<Integer>> publishSubjectProvider;

  public DownloadNotifier_MembersInjector(
      Provider<PublishSubject<Integer>> publishSubjectProvider) {
    this.publishSubjectProvider = publishSubjectProvider;
  }

  public static MembersInjector<DownloadNotifier> create(
      Provider<PublishSubject<Integer>> publishSubjectProvider) {
    return new DownloadNotifier_MembersInjector(publishSubjectProvider);
  }

  @Override
  public void injectMembers(DownloadNotifier instance) {
    injectPublishSubject(instance, publishSubjectProvider.get());
  }

  public static void injectPublishSubject(
      DownloadNotifier instance, PublishSubject<Integer> publishSubject) {
    // Plain assignment replaces any subject already set, including one from the constructor.
    instance.publishSubject = publishSubject;
  }
}

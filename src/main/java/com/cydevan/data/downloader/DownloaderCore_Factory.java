package com.cydevan.data.downloader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This provider does not cache, so each get() gives a new DownloaderCore with its own event
 * subject.
 */
public final class DownloaderCore_Factory implements Factory<DownloaderCore> {
  private final Provider<DownloadWorker> downloadWorkerProvider;

  public DownloaderCore_Factory(Provider<DownloadWorker> downloadWorkerProvider) {
    this.downloadWorkerProvider = downloadWorkerProvider;
  }

  @Override
  public DownloaderCore get() {
    return newInstance(downloadWorkerProvider.get());
  }

  public static DownloaderCore_Factory create(Provider<DownloadWorker> downloadWorkerProvider) {
    return new DownloaderCore_Factory(downloadWorkerProvider);
  }

  public static DownloaderCore newInstance(DownloadWorker downloadWorker) {
    return new DownloaderCore(downloadWorker);
  }
}

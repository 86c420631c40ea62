/*
 * Dagger members injector that sets DownloadService's downloader field. injectMembers takes a
 * DownloaderCore from the provider each time and assigns it through the static injectDownloader,
 * which writes the package-visible field directly.
 */
package com.cydevan.data.downloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<DownloaderCore> downloaderProvider;

  public DownloadService_MembersInjector(Provider<DownloaderCore> downloaderProvider) {
    this.downloaderProvider = downloaderProvider;
  }

  public static MembersInjector<DownloadService> create(
      Provider<DownloaderCore> downloaderProvider) {
    return new DownloadService_MembersInjector(downloaderProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    injectDownloader(instance, downloaderProvider.get());
  }

  public static void injectDownloader(DownloadService instance, DownloaderCore downloader) {
    instance.downloader = downloader;
  }
}

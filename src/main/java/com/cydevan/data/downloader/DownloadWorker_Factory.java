/*
 * Dagger factory for DownloadWorker. It keeps the IRestApi and FileUtil providers and queries both
 * on each get, so every call builds a new worker with whatever instances the providers return.
 * newInstance builds one directly from dependencies supplied by the caller.
 */
package com.cydevan.data.downloader;

import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadWorker_Factory implements Factory<DownloadWorker> {
  private final Provider<IRestApi> restApiProvider;

  private final Provider<FileUtil> utilsProvider;

  public DownloadWorker_Factory(Provider<IRestApi> restApiProvider,
      Provider<FileUtil> utilsProvider) {
    this.restApiProvider = restApiProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public DownloadWorker get() {
    return newInstance(restApiProvider.get(), utilsProvider.get());
  }

  public static DownloadWorker_Factory create(Provider<IRestApi> restApiProvider,
      Provider<FileUtil> utilsProvider) {
    return new DownloadWorker_Factory(restApiProvider, utilsProvider);
  }

  public static DownloadWorker newInstance(IRestApi restApi, FileUtil utils) {
    return new DownloadWorker(restApi, utils);
  }
}

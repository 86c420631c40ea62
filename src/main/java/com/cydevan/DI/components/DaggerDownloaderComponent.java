/*
 * Builds the download pipeline for a DownloadService from objects held by a SessionComponent.
 * initialize wires two adapter providers that read the REST API and FileUtil from the session
 * component. It then wires a cached DownloadWorker built from them and a cached DownloaderCore
 * built from the worker. Nothing is created until inject first asks for the DownloaderCore; after
 * that, the same core is handed to every service injected through this component.
 */
package com.cydevan.DI.components;

import com.cydevan.data.downloader.DownloadService;
import com.cydevan.data.downloader.DownloadService_MembersInjector;
import com.cydevan.data.downloader.DownloadWorker;
import com.cydevan.data.downloader.DownloadWorker_Factory;
import com.cydevan.data.downloader.DownloaderCore;
import com.cydevan.data.downloader.DownloaderCore_Factory;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloaderComponent implements DownloaderComponent {
  private Provider<FileUtil> providesFileUtilProvider;

  private Provider<IRestApi> providesRestAPIProvider;

  private Provider<DownloadWorker> downloadWorkerProvider;

  private Provider<DownloaderCore> downloaderCoreProvider;

  private DaggerDownloaderComponent(SessionComponent sessionComponentParam,
      DownloadService downloadServiceParam) {

    initialize(sessionComponentParam, downloadServiceParam);

  }

  public static DownloaderComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final SessionComponent sessionComponentParam,
      final DownloadService downloadServiceParam) {
    // These adapters hold no cache, but the worker that consumes them is cached. The session
    // component is therefore asked for each value only once, when the worker is first built.
    this.providesRestAPIProvider = new com_cydevan_DI_components_SessionComponent_providesRestAPI(sessionComponentParam);
    this.providesFileUtilProvider = new com_cydevan_DI_components_SessionComponent_providesFileUtil(sessionComponentParam);
    this.downloadWorkerProvider = DoubleCheck.provider(DownloadWorker_Factory.create(providesRestAPIProvider, providesFileUtilProvider));
    this.downloaderCoreProvider = DoubleCheck.provider(DownloaderCore_Factory.create(downloadWorkerProvider));
  }

  @Override
  public void inject(DownloadService service) {
    injectDownloadService(service);
  }

  /**
   * Sets the service's downloader; injecting a second service gives it the same DownloaderCore
   * instance as the first.
   */
  private DownloadService injectDownloadService(DownloadService instance) {
    DownloadService_MembersInjector.injectDownloader(instance, downloaderCoreProvider.get());
    return instance;
  }

  private static final class Factory implements DownloaderComponent.Factory {
    @Override
    public DownloaderComponent create(SessionComponent sessionComponent,
        DownloadService downloadService) {
      // Both arguments are rejected if null, so a missing argument fails here rather than on the
      // first get.
      Preconditions.checkNotNull(sessionComponent);
      Preconditions.checkNotNull(downloadService);
      return new DaggerDownloaderComponent(sessionComponent, downloadService);
    }
  }

  /**
   * Each get forwards to the session component and throws NullPointerException if it returns null.
   */
  private static class com_cydevan_DI_components_SessionComponent_providesFileUtil implements Provider<FileUtil> {
    private final SessionComponent sessionComponent;

    com_cydevan_DI_components_SessionComponent_providesFileUtil(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public FileUtil get() {
      return Preconditions.checkNotNull(sessionComponent.providesFileUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_cydevan_DI_components_SessionComponent_providesRestAPI implements Provider<IRestApi> {
    private final SessionComponent sessionComponent;

    com_cydevan_DI_components_SessionComponent_providesRestAPI(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public IRestApi get() {
      return Preconditions.checkNotNull(sessionComponent.providesRestAPI(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

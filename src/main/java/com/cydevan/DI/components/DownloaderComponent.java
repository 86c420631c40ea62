package com.cydevan.DI.components;

import com.cydevan.DI.PerDownloadService;
import com.cydevan.DI.modules.DownloadModule;
import com.cydevan.data.downloader.DownloadService;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Scoped to PerDownloadService; takes whatever DownloadModule does not provide from the
 * SessionComponent.
 */
@PerDownloadService
@Component(
    modules = {DownloadModule.class},
    dependencies = {SessionComponent.class})
public interface DownloaderComponent {

  // Gets called to inject the downloader
  void inject(DownloadService downloader);

  @Component.Factory
  interface Factory {
    // With @BindsInstance, the DownloadService passed in will be available
    // in the DownloaderComponent
    DownloaderComponent create(
        SessionComponent component,
        @BindsInstance DownloadService downloadService);
  }
}

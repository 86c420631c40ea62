/*
 * Injectable factory that builds a ServiceConnector for a given DownloaderController and download
 * request, so the controller gets a new connector for each binding through injection.
 */
package com.cydevan.data.downloader;

import com.cydevan.domain.entity.DownloadRequestEntity;

import javax.inject.Inject;

class ServiceConnectionFactory {

    @Inject
    public ServiceConnectionFactory() {

    }

    public ServiceConnector create(DownloaderController controller, DownloadRequestEntity entity) {
        return new ServiceConnector(controller, entity);
    }
}

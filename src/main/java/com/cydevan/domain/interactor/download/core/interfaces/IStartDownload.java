/*
 * Contract for one way of starting a download request, returning a boolean.
 */
package com.cydevan.domain.interactor.download.core.interfaces;

import com.cydevan.domain.interactor.download.core.DownloadRequest;

public interface IStartDownload {

    boolean startDownload(DownloadRequest downloadRequest);
}

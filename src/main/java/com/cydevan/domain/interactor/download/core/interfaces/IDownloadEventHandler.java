/*
 * Contract for a download event handler whose run may throw any Exception.
 */
package com.cydevan.domain.interactor.download.core.interfaces;

public interface IDownloadEventHandler {

    void run() throws Exception;
}

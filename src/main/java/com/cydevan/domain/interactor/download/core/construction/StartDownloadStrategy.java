/*
 * Starts a download by choosing a start behaviour from the network connection type on each call
 * and delegating the request to it. The chosen behaviour is built fresh per call from the injected
 * downloader controller, DAO and event bus. The no-network variant is the exception and gets only
 * the event bus. Because the type is read per call, a change in network type between calls is
 * picked up on the next start.
 */
package com.cydevan.domain.interactor.download.core.construction;

import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.interfaces.IStartDownload;
import com.cydevan.domain.interactor.download.core.start.download.StartDownloadWithCellNetwork;
import com.cydevan.domain.interactor.download.core.start.download.StartDownloadWithNoNetwork;
import com.cydevan.domain.interactor.download.core.start.download.StartDownloadWithWiFi;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.repository.INetworkStateManager;
import com.cydevan.domain.utilities.EventBus;

import javax.inject.Inject;

public class StartDownloadStrategy {

    private final IDownloaderController downloader;
    private final DownloadDAO downloadDAO;
    private final EventBus eventBus;
    private final INetworkStateManager networkStateManager;

    @Inject
    public StartDownloadStrategy(EventBus eventBus, DownloadDAO downloadDAO, IDownloaderController downloader, INetworkStateManager networkStateManager) {

        this.eventBus = eventBus;
        this.downloadDAO = downloadDAO;
        this.downloader = downloader;
        this.networkStateManager = networkStateManager;
    }

    // picks the start behaviour from the current network connection type
    private IStartDownload create() throws Exception {

       // Connection type 2 builds the WiFi start, 1 the cell-network start and 3 the no-network
       // start. Any other value throws, and the error message reads the type again with a second
       // call.
       switch (networkStateManager.getNetworkConnectionType()){

            case 2:

                return new StartDownloadWithWiFi(downloader, downloadDAO, eventBus);

            case 1:

                return new StartDownloadWithCellNetwork(downloader, downloadDAO, eventBus);

            case 3:

                return new StartDownloadWithNoNetwork(eventBus);

           default:

               throw new Exception("Unknown network state: " + networkStateManager.getNetworkConnectionType());

       }


    }

    /**
     * An exception from create, such as one for an unknown connection type, reaches the caller
     * before any start is attempted. Otherwise the boolean comes straight from the chosen
     * behaviour.
     */
    public boolean startDownload(DownloadRequest downloadState) throws Exception{

        return create().startDownload(downloadState);

    }
}

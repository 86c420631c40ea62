/*
 * Maps a downloader event to a handler and runs it, so callers only pass the event and the state
 * controller. A new handler is built on every run call from the injected downloader, DAO and event
 * bus. The track-finished, time-out and stop handlers receive the controller, while the no-storage
 * handler gets only the event bus.
 */
package com.cydevan.domain.interactor.download.core.construction;

import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.interfaces.IDownloadEventHandler;
import com.cydevan.domain.interactor.download.core.states.events.NextTrack;
import com.cydevan.domain.interactor.download.core.states.events.NoStorageError;
import com.cydevan.domain.interactor.download.core.states.events.StopDownloader;
import com.cydevan.domain.interactor.download.core.states.events.TimeOutError;
import com.cydevan.domain.utilities.EventBus;

import javax.inject.Inject;

public class EventStrategy {

    private final Downloader downloader;
    private final DownloadDAO downloadDAO;
    private final EventBus eventBus;

    @Inject
    public EventStrategy(Downloader downloader, EventBus eventBus, DownloadDAO downloadDAO) {

        this.downloader = downloader;
        this.eventBus = eventBus;
        this.downloadDAO = downloadDAO;
    }

    /**
     * Any event without a case here yields null, which run treats as nothing to do. A null event
     * throws NullPointerException at the switch.
     */
    private IDownloadEventHandler create(Downloader.DownloadEvents event, DownloadStateController downloaderState) {

        switch (event){

            case TRACK_FINISHED_EVENT:

                return new NextTrack(downloadDAO, downloaderState, downloader, eventBus);

            case TIME_OUT_ERROR:

                return new TimeOutError(downloaderState, downloader, eventBus);

            case NO_STORAGE_ERROR:

                return  new NoStorageError(eventBus);

            case STOP_DOWNLOAD:

                return new StopDownloader(downloaderState);

            default:

                return null;

        }

    }


    public void run(Downloader.DownloadEvents event, DownloadStateController downloaderState) throws Exception{

        final IDownloadEventHandler eventHandler = create(event, downloaderState);

        if (eventHandler != null){

            // Exceptions thrown by the handler propagate to the caller unchanged.
            eventHandler.run();
        }

    }
}

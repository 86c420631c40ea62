/*
 * Builds download state objects from a state name. Each state gets the controller passed in plus
 * the injected downloader, DAO and event bus, and the not-running start state also gets the event
 * strategy. Every call returns a fresh instance, so all states built by one factory share the same
 * injected collaborators but none share state with each other.
 */
package com.cydevan.domain.interactor.download.core.construction;

import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.interfaces.IState;
import com.cydevan.domain.interactor.download.core.states.StartDownloadDownloadRunning;
import com.cydevan.domain.interactor.download.core.states.StartDownloadNotRunning;
import com.cydevan.domain.interactor.download.core.states.StopDownload;
import com.cydevan.domain.utilities.EventBus;

import javax.inject.Inject;

public class DownloadStateFactory {

    private final Downloader downloader;
    private final EventBus eventBus;
    private final EventStrategy eventHandler;
    private final DownloadDAO downloadDAO;

    @Inject
    public DownloadStateFactory(Downloader downloader, EventBus eventBus, EventStrategy eventHandler, DownloadDAO downloadDAO) {

        this.eventHandler = eventHandler;
        this.downloader = downloader;
        this.eventBus = eventBus;
        this.downloadDAO = downloadDAO;
    }

    /**
     * Matching is exact and case-sensitive. A name outside the three cases falls through to return
     * null, and a null name throws NullPointerException at the switch, as Java's string switch
     * does.
     */
    public IState create(final String className, final DownloadStateController controller) {

        switch (className) {

            case "StartDownloadNotRunning":
                return new StartDownloadNotRunning(controller, downloader, eventHandler, downloadDAO, eventBus);

            case "StartDownloadDownloadRunning":
                return new StartDownloadDownloadRunning(controller, eventBus, downloader, downloadDAO);

            case "StopDownload":
                return new StopDownload(controller, downloader, downloadDAO,eventBus);

        }

        return null;
    }
}

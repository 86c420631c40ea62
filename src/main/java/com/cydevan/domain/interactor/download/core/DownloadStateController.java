/*
 * Runs the download as a state machine. Each IState is created by name from DownloadStateFactory,
 * starting in "StartDownloadNotRunning". Requests go into a list of at most two, with the newest
 * at index 0, and running the current state lets it act on them. The controller is passed to every
 * state it creates, along with a retry count, a force-new-download flag and the event observer.
 * Queries for the current track, book and progress go to whichever state is current.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.download.core.construction.DownloadStateFactory;
import com.cydevan.domain.interactor.download.core.interfaces.IState;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

import polanski.option.Option;

public class DownloadStateController {

    private final DownloadStateFactory downloadStateFactory;
    /**
     * Only one observer is kept. Replacing it disposes the previous one if it is still live.
     */
    private DisposableObserver<Downloader.DownloadEvents> observer;
    private IState currentState;
    private int retryCount = 0;
    private boolean forceNewDownload = false;
    /**
     * Newest request first, and never more than two entries after a push.
     */
    private ArrayList<DownloadRequest> requests = new ArrayList<>();

    public DownloadStateController(DownloadStateFactory downloadStateFactory) {
        this.downloadStateFactory = downloadStateFactory;
        // The factory receives this controller together with the state name.
        this.currentState = downloadStateFactory.create("StartDownloadNotRunning", this);
    }

    public void setObserver(DisposableObserver<Downloader.DownloadEvents> observer) {

        if (this.observer != null && !this.observer.isDisposed()) {
            this.observer.dispose();
        }

        this.observer = observer;
    }

    public DisposableObserver<Downloader.DownloadEvents> getObserver() {
        return observer;
    }

    /**
     * StopDownload runs while the requests are still present. The list is emptied afterwards, so
     * isRunning then returns false.
     */
    public void stopDownload() throws Exception {
        setState("StopDownload");
        currentState.run();
        clear();
    }


    public void startDownload(DownloadRequest request, boolean forceNewDownload) throws Exception {
        setForceNewDownload(forceNewDownload);
        startDownload(request);
    }

    public void startDownload(DownloadRequest request) throws Exception {
        pushDownloadRequest(request);
        currentState.run();
    }

    /**
     * Reuses the newest request with the cell flag set and pushes it again with forceNewDownload
     * true. Example: [r, o] becomes [r, r, o], and pop trims it to [r, r]. An empty list throws
     * IndexOutOfBoundsException.
     */
    public void startDownload(boolean allowCellDownload) throws Exception {

        DownloadRequest currentRequest = getFirstRequest();
        currentRequest.setForceCellDownload(allowCellDownload);
        startDownload(currentRequest, true);
    }

    public IState getState() {
        return currentState;
    }

    public void setState(String stateName) {
        this.currentState = downloadStateFactory.create(stateName, this);
    }

    /**
     * The current request is the oldest one kept: with [new, old] it returns old. Throws when the
     * list is empty.
     */
    public DownloadRequest getCurrentRequest() {
        return requests.get(requests.size() - 1);
    }


    /**
     * Example: [A] plus B gives [B, A]. Adding C gives [C, B, A], and pop drops A to leave [C, B].
     */
    public void pushDownloadRequest(DownloadRequest request) {
        requests.add(0, request);

        if (requests.size() > 2) pop();
    }

    public boolean isRunning() {
        return requests.size() > 0;
    }

    public boolean hasBackStack() {
        return requests.size() > 1;
    }

    public void pop() {
        if (requests.size() > 0) requests.remove(requests.size() - 1);
    }

    public void clear() {
        requests.clear();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    public boolean isForceNewDownload() {
        return forceNewDownload;
    }

    public void setForceNewDownload(boolean forceNewDownload) {
        this.forceNewDownload = forceNewDownload;
    }

    /**
     * Compares the newest and the older request. It throws unless both are present.
     */
    public boolean isDownloadBookIdEquivalent() throws Exception {

        if (!hasBackStack())
            throw new Exception(("Invalid state. There is no back stack"));

        return requests.get(0).getBookId() == requests.get(1).getBookId();
    }

    public DownloadRequest getFirstRequest(){
        return requests.get(0);
    }

    /**
     * These three queries depend on which state object is current.
     */
    public Option<TrackEntity> getCurrentTrack() {
        return currentState.getCurrentTrack();
    }

    public Option<Long> getCurrentBookId() {
        return currentState.getCurrentBookId();
    }

    public int getProgress() {
        return currentState.getProgress();
    }
}

/*
 * Mutable holder for one download request. DownloadDAO.getTrack treats a track index of -1 as
 * "first pending track" and overwrites it with the resolved index.
 */
package com.cydevan.domain.interactor.download.core;

public class DownloadRequest {
    private long bookId;
    private int trackIndex;
    /**
     * Set from the allowCellDownload argument of DownloadStateController.startDownload(boolean)
     * before the request is pushed again.
     */
    private boolean forceCellDownload;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public boolean isForceCellDownload() {
        return forceCellDownload;
    }

    public void setForceCellDownload(boolean forceCellDownload) {
        this.forceCellDownload = forceCellDownload;
    }

}

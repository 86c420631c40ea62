/*
 * Mutable sync state for one book (track file name, elapsed time, last sync time, device and a
 * device-match flag) behind plain accessors; getResumeTrackIndex is its only derived value.
 */
package com.cydevan.domain.entity;

import org.joda.time.DateTime;

public class SyncEntity {
    private boolean deviceIdSame;
    private String trackName;
    private DateTime lastSynced;
    private long elapsedTime;
    private String device;
    private String bookID;

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getBookID() {
        return bookID;
    }

    public boolean isDeviceIdSame() {
        return deviceIdSame;
    }

    public void setDeviceIdSame(boolean deviceIdSame) {
        this.deviceIdSame = deviceIdSame;
    }

    public void setLastSynced(DateTime lastSynced) {
        this.lastSynced = lastSynced;
    }

    /**
     * Parses the number between the first '-' and the first '.' of trackName. For example, with
     * "part-7.mp3" the dash is at 4 and the period at 6, so substring(5, 6) gives "7" and the
     * result is 7. trackName must be non-null and have a '.' after the dash with only digits
     * between them, or substring or Integer.valueOf throws. With no dash, parsing starts at index
     * 0.
     */
    public int getResumeTrackIndex(){
        int backSlashIndex = this.trackName.indexOf("-");
        int periodIndex = this.trackName.indexOf(".");

        return Integer.valueOf(this.trackName.substring(backSlashIndex + 1, periodIndex));
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public DateTime getLastSynced() {
        return this.lastSynced;
    }
}

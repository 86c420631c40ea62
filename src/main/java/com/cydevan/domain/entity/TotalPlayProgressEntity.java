/*
 * Plain holder for three playback progress figures (time played, time remaining and an overall
 * percentage), each read and written on its own.
 */
package com.cydevan.domain.entity;

public class TotalPlayProgressEntity {

    private long timePlayed;
    private long timeRemaining;
    /**
     * Stored exactly as set; no setter recomputes it from the two times, so callers keep the three
     * figures consistent.
     */
    private float overallProgressPercentage;

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public float getOverallProgressPercentage() {
        return overallProgressPercentage;
    }

    public void setOverallProgressPercentage(float overallProgressPercentage) {
        this.overallProgressPercentage = overallProgressPercentage;
    }
}

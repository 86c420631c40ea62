/*
 * Mutable snapshot of progress for one track, tagged as either playback or download progress, with
 * the track index, name, play time and duration. The fields start at Java defaults: progressType
 * and trackName are null, and the numbers are 0.
 */
package com.cydevan.domain.entity;

public class ProgressEntity {
    private ProgressType progressType;
    private int progress;
    private int trackIndex;
    private String trackName;
    private long playTime;
    private long trackDuration;

    public ProgressType getProgressType() {
        return progressType;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setTrackDuration(long trackDuration) {
        this.trackDuration = trackDuration;
    }

    /**
     * Boxes the primitive field into a Long, so the result is never null; for example, a duration
     * that was never set returns 0L.
     */
    public Long getTrackDuration() {
        return trackDuration;
    }

    /**
     * Debug text listing every field; for example, a download at progress 40 on track 2 named a
     * prints ProgressEntity{progressType=DOWNLOAD, progress=40, trackIndex=2, trackName='a',
     * playTime=0, trackDuration=0}.
     */
    @Override
    public String toString() {
        return "ProgressEntity{" +
                "progressType=" + progressType +
                ", progress=" + progress +
                ", trackIndex=" + trackIndex +
                ", trackName='" + trackName + '\'' +
                ", playTime=" + playTime +
                ", trackDuration=" + trackDuration +
                '}';
    }

    public enum ProgressType {
        PLAY,
        DOWNLOAD
    }
}

/*
 * Mutable model of one audio track whose id is fixed at construction, holding its name, runtime,
 * order, progress and a state code. setTrackState stores any int without checking it against the
 * four state constants. The id and checked flag fulfil CabData, and toString prints every field.
 */
package com.cydevan.presentation.model;

public class TrackModel implements CabData {


    /**
     * A new track's state starts at 0, which equals NOT_DOWNLOADED.
     */
    public static final int NOT_DOWNLOADED = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;
    public static final int PLAYING = 3;
    /**
     * Final, so a track keeps its id; the other fields start at zero, false or null.
     */
    private final long id;
    private String trackName;
    private long runtime;
    private int trackState;
    /**
     * Stored as given, with no range check.
     */
    private int progress;
    private int trackOrder;
    private boolean checked;

    public TrackModel(long id) {
        super();
        this.id = id;
    }


    @Override
    public long getId() {
        return id;
    }

    public int getTrackState() {
        return trackState;
    }

    public void setTrackState(int trackState) {
        this.trackState = trackState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTrackOrder() {
        return trackOrder;
    }

    public void setTrackOrder(int trackOrder) {
        this.trackOrder = trackOrder;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    @Override
    public String toString() {
        return "TrackModel{" +
                "id=" + id +
                ", trackName='" + trackName + '\'' +
                ", runtime=" + runtime +
                ", trackState=" + trackState +
                ", progress=" + progress +
                ", trackOrder=" + trackOrder +
                ", checked=" + checked +
                '}';
    }
}

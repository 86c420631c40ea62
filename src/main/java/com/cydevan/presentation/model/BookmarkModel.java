/*
 * Holds one bookmark for display: which track it is in, the position within that track, the
 * track's name, a date and a note, plus a checked flag. That flag is read and written through the
 * CabData overrides, together with getId, and is kept apart from the bookmark's own data. Every
 * member is a plain getter or setter with no checks, so the references stay null and the numbers
 * stay zero until they are set.
 */
package com.cydevan.presentation.model;

import org.joda.time.DateTime;

/**
 * A bookmark in the bookmark list; checked while selected in the contextual action bar.
 */
public class BookmarkModel implements CabData {
    private long id;
    private int trackIndex;
    private long position;
    private String trackName;
    private DateTime date;
    private String note;
    /**
     * Defaults to false, so a new bookmark starts unselected until setChecked(true) is called.
     */
    private boolean checked;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Public mutable fields describing what to play: book, track, device, speed, license and source
 * details, read and written directly with no accessors.
 */
package com.cydevan.domain.entity;

public class PlayInfo {
    public String bookID;
    public String bookTitle;
    public String author;
    public int numberOfTracks;
    public String bookImageUri;
    public String trackName;
    public String fileName;
    public long trackDuration;
    public int trackIndex;
    public String deviceId;
    public float playSpeed;
    public String license;
    public String licenseData;
    public int licenseId;
    public String uri;
    public int perchesDate;
    public boolean isSample;

    /**
     * Presets the license fields, perchesDate to 0 and isSample to false; every other field keeps
     * its Java default of null, 0 or 0.0f.
     */
    public PlayInfo() {
        licenseData = "YOUR_LICENSE_DATA";
        licenseId = 5322;
        perchesDate = 0;
        isSample = false;
    }

}

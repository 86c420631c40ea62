/*
 * Public-field container grouping a book id, its download size, count and status with its track
 * list.
 */
package com.cydevan.domain.entity;

import java.util.List;

public class TrackHolderEntity {

    public long bookId;
    public float totalFileSize;
    public int numberDownloaded;
    public int bookDownloadStatus;
    public List<TrackEntity> tracks;
}

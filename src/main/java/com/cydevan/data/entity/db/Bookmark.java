/*
 * Plain model of public fields: id, a Book, track index and name, position, note and nullable
 * date.
 */
package com.cydevan.data.entity.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Bookmark extends BaseModel {

    public long id;
    public Book book;
    public int trackIndex;
    public String trackName;
    public long position;
    public String note;
    public Long date;
}

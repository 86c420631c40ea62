/*
 * Row model for one track of a Book, stored in the Track table; only the book's id is saved, as
 * bookID.
 */
package com.cydevan.data.entity.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class Track extends BaseModel {

    public long id;

    public Book book;

    public String name;

    public String md5;

    public String label;

    public int sortOrder;

    public long runtime;

    public double size;

    public String license;

    public Date expires;

    public boolean isDownloaded = false;
}

package com.cydevan.data.entity.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

@Table(database = AppDatabase.class)
public class Book extends BaseModel {
    public static final String COLUMN_ID = "id";

    public static final int DOWNLOAD_FINISHED = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOAD_CANCELED = 3;
    public static final int NOT_DOWNLOADED = 4;

    @PrimaryKey
    @Column(name = COLUMN_ID)
    public long id;
    @Column
    public Long runtime; /* length of the entire book */
    @Column
    public String title;
    @Column
    public String subtitle;
    @Column
    public String author;
    @Column
    public String narrator;
    @Column
    public String description;
    @Column
    public String copyright;
    @Column
    public String audioCopyright;
    @Column
    public float fileSize;
    @Column
    public long resumeTrackPos; /* last listened position within the resumed track */
    /**
     * Zero-based position in the list returned by getTracks, which is ordered by sortOrder.
     */
    @Column
    public int resumeTrackIndex = 0; /* the index of the track to resume */
    @Column
    public Long resumeDate; /* date last listened */
    @Column
    public Long pubDate;
    @Column
    public Long startDate;
    @Column
    public Long expirationDate;
    @Column(defaultValue = "0")
    public int downloadState; /* one of DOWNLOAD_FINISHED, DOWNLOADING, DOWNLOAD_CANCELED, NOT_DOWNLOADED */
    @Column
    public Boolean saveToSD;
    @Column
    public Float rating;
    @Column
    public String largeImage;
    @Column
    public String publisher;
    @Column
    public boolean isHidden;
    @Column
    public String bookID;
    @Column
    public String url;
    @Column
    public long userId;
    @Column
    public String genre;
    @Column
    public String sku;
    @Column
    public Long releaseDate;
    @Column
    public String series;
    @Column
    public Integer seriesSequence;
    @Column
    public Long purchaseDate;
    @Column
    public Integer rentalPeriod;
    @Column
    public Integer gracePeriod;
    @Column
    public boolean drm;


    /**
     * Small book cover image.
     */
    @Deprecated
    @Column
    public String smallImage;

    /**
     * Filled only by getBookmarks; stays null until that has been called.
     */
    public List<Bookmark> bookmarks;

    /**
     * Gets the list of bookmarks associated with this book.
     */
    public List<Bookmark> getBookmarks() {
        // Queries on every call and overwrites the field, so edits made to the list in memory are
        // lost.
        return bookmarks = SQLite.select().
                from(Bookmark.class).
                where(Bookmark_Table.bookID.is(id)).
                queryList();
    }

    /**
     * Tracks associated with this book, loaded in sort order.
     */
    public List<Track> tracks;

    public List<Track> getTracks() {
        // An empty list counts as not loaded, so a book with no tracks queries again on every
        // call.
        if (tracks == null || tracks.size() == 0) {
            tracks = SQLite.select().
                    from(Track.class).
                    where(Track_Table.bookID.is(id)).
                    orderBy(Track_Table.sortOrder, true).
                    queryList();
        }

        return tracks;
    }

    /**
     * Returns the track we are resuming playback on, at resumeTrackIndex.
     *
     * @return the track we're playing if any.
     */
    public Track getPlayingTrack() {
        // An empty list skips this load, but getTracks would only return it empty again.
        if (tracks == null) {
            getTracks();
        }
        // An index out of range or an empty track list gives null rather than an exception, e.g.
        // index 3 with 3 tracks.
        if (tracks != null && 0 <= resumeTrackIndex && resumeTrackIndex <= tracks.size() - 1) {
            return tracks.get(resumeTrackIndex);
        }
        return null;
    }
}

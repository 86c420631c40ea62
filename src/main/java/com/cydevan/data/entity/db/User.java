/*
 * Holds the stored user account, session and playback settings; getActiveBook turns the nullable
 * activeBook id into its Book row.
 */
package com.cydevan.data.entity.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class User extends BaseModel {

    public long id;

    public String sessionID;

    public boolean isLoggedIn;

    public boolean storeBooksOnSD;

    public String userName;

    public int credits;

    public Long activeBook;

    public boolean askToSync;

    public String algoliaAppId;

    public String algoliaApiKey;

    public String algoliaIndexName;

    public boolean hasBeenMigrated;

    public boolean cellDownloadsAllowed;

    public int playSpeedIndex;

    public int skipAmountIndex;

    public String currentView;

    public int lastFilter;

    public int lastSort;

    public boolean isAsc;

    /**
     * Returns null without a query when no active book is set; otherwise it looks up the Book with
     * that id and gets null if no row matches.
     */
    public Book getActiveBook() {
        if (activeBook == null) return null;
        return SQLite.select().from(Book.class).where(Book_Table.id.is(activeBook)).querySingle();
    }
}

/*
 * Migration that walks every Book row, checks each of its Track files against the stored MD5 to
 * set isDownloaded, and lowers every track's sortOrder by one. Dependencies are injected at the
 * start of migrate, so fileUtil exists before any file lookup.
 */
package com.cydevan.data.db.migrations

import com.cydevan.AndroidApplication
import com.cydevan.DI.components.DaggerMigrationComponent
import com.cydevan.data.entity.db.Book
import com.cydevan.data.entity.db.Book_Table
import com.cydevan.data.entity.db.Track
import com.cydevan.data.entity.db.Track_Table
import com.cydevan.data.utils.FileUtil
import com.cydevan.data.utils.toMD5
import com.orhanobut.logger.Logger
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import java.io.IOException
import java.security.NoSuchAlgorithmException

import javax.inject.Inject

class UpdateTrackDownloadState : BaseMigration() {

    /**
     * Filled only by initializeInjector; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var fileUtil: FileUtil

    override fun migrate(database: DatabaseWrapper) {
        initializeInjector()
        // Only id, saveToSD and downloadState are read, at cursor columns 0, 1 and 2; the !!
        // throws if the query returns null.
        val cursor = SQLite.select(Book_Table.id, Book_Table.saveToSD, Book_Table.downloadState)
                .from(Book::class.java)
                .query(database)!!

        // With no books the cursor is already after last, so the loop body never runs.
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val bookId = cursor.getLong(0)
            // Only the stored value 1 counts as saved to SD; 0 or any other number means false.
            val isSavedToSd: Boolean = cursor.getInt(1) == 1
            val downloadState = cursor.getInt(2)

            val trackList = SQLite.select().from(Track::class.java)
                    .where(Track_Table.bookID.eq(bookId))
                    .queryList(database)

            for (track in trackList) {
                // Tracks of books whose downloadState equals 4 skip the file check but still get
                // their sortOrder shifted.
                if (downloadState != 4) {
                    val trackFile = fileUtil.getAudioFile(bookId, track.name, isSavedToSd)
                    try {
                        // The exists check comes first so toMD5 is never called on a missing file;
                        // a hash mismatch leaves isDownloaded untouched.
                        if (trackFile.exists() && trackFile.toMD5() == track.md5) {
                                track.isDownloaded = true
                        }
                    } catch (e: IOException) {
                        // When hashing fails the file is deleted and the track keeps its previous
                        // isDownloaded value.
                        trackFile.delete()
                        Logger.e(e, "")
                    } catch (e: NoSuchAlgorithmException) {
                        trackFile.delete()
                        Logger.e(e, "")
                    }
                }
                // Every track is decremented, e.g. sortOrder 1 becomes 0, and is saved whether or
                // not its download state changed.
                track.sortOrder = track.sortOrder - 1
                track.save(database)
            }
            cursor.moveToNext()
        }
        cursor.close()
    }

    private fun initializeInjector() {
        DaggerMigrationComponent.factory().create(
            AndroidApplication.get().applicationComponent
        ).inject(this)
    }
}

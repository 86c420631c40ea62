/*
 * Builds the on-disk locations of downloaded audiobook tracks and ebooks and deletes them. Audio
 * for a book sits in an audio_<id> directory, either under internal app storage or under the app's
 * external files directory, with one file per track name. An ebook is always the internal file
 * ebook_<id>/<id>.epub. The delete methods rebuild these same paths, so they must get the
 * sdStorage flag the files were saved with.
 */
package com.cydevan.data.utils

import android.content.Context
import android.net.Uri
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileUtil @Inject constructor(private val context: Context) {

    fun getAudioFile(bookId: Long, trackName: String, sdStorage: Boolean): File {
        return if (sdStorage) {
            // Example: bookId 7, track "01.mp3" and sdStorage true give <external files
            // dir>/audio_7/01.mp3, because File joins the slash-led child under the parent.
            File(context.getExternalFilesDir(null), "/audio_$bookId/$trackName")

        } else {
            File(context.filesDir, "/audio_$bookId/$trackName")
        }
    }

    fun getEbookFile(bookId: Long): File {
        return File(context.filesDir, "/ebook_$bookId/$bookId.epub")
    }

    fun getAudioFileUri(bookId: Long, trackName: String, sdStorage: Boolean): String? {
        val file = getAudioFile(bookId, trackName, sdStorage)
        // Returns only the path part of the file: URI, which for a local file is its absolute
        // path.
        return Uri.fromFile(file).path
    }

    private fun getRootAudioDir(bookId: Long, sdStorage: Boolean): File {
        return if (sdStorage) {
            File(context.getExternalFilesDir(null), "/audio_$bookId/")
        } else {
            File(context.filesDir, "/audio_$bookId/")
        }
    }

    fun deleteBook(bookId: Long, sdStorage: Boolean, isEbook: Boolean) {
        // For an ebook the target is the .epub file itself, so the ebook_<id> directory stays.
        val folder= if (isEbook) getEbookFile(bookId)
        else getRootAudioDir(bookId, sdStorage)
        if (folder.exists()) {
            // An ebook is a single file, not a directory
            if (folder.isDirectory) deleteAllFilesInDir(folder) else folder.delete()
        }
    }

    fun deleteTracks(bookId: Long, trackNames: List<String>, sdStorage: Boolean) {
        trackNames.forEach {
            getAudioFile(bookId, it, sdStorage).delete()
        }
    }

    private fun deleteAllFilesInDir(dir: File) {
        val files = dir.listFiles()
        // Deletes only the direct children, so the audio_<id> directory itself stays.
        for (file in files) {
            file.delete()
        }
    }
}

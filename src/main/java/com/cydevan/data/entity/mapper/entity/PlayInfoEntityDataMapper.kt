/*
 * Builds the player's PlayInfo for one downloaded track of a book. It combines track and book
 * fields with the current user's play speed and storage setting and the device id from the server
 * utilities. transform returns null unless the track exists and is downloaded, and it resolves the
 * audio file location through getTrackURI.
 */
package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.db.Book
import com.cydevan.data.entity.db.Track
import com.cydevan.data.entity.db.User
import com.cydevan.data.entity.mapper.mapPlaySpeedIndex
import com.cydevan.data.net.rest.IServerUtils
import com.cydevan.data.utils.FileUtil
import com.cydevan.domain.entity.PlayInfo
import javax.inject.Inject

class PlayInfoEntityDataMapper @Inject constructor(
    private val fileUtil: FileUtil,
    private val serverUtils: IServerUtils,
    private val user: User
) {
    fun transform(track: Track?, book: Book): PlayInfo? {

        if (track == null || !track.isDownloaded) {
            return null
        }
        val playInfo = PlayInfo().apply {

            license = track.license
            playSpeed = mapPlaySpeedIndex(user.playSpeedIndex)
            uri = getTrackURI(book, track)
            deviceId = serverUtils.deviceUUID
            bookID = book.bookID
            fileName = track.name
            book
                .purchaseDate?.let {
                // purchaseDate is divided by 1000 and narrowed to Int, e.g. 1,700,000,000,000 →
                // 1,700,000,000; a null date leaves perchesDate unset.
                perchesDate = (it / 1000).toInt()
            }
            bookTitle = book.title
            author = book.author
            trackDuration = track.runtime
            trackIndex = track.sortOrder + 1 // one-based track index
            trackName = track.label
            bookImageUri = book.largeImage
            numberOfTracks = book.tracks.size

        }
        return playInfo
    }

    private fun getTrackURI(book: Book, track: Track): String {
        // The book's own saveToSD setting, when present, overrides the user's storeBooksOnSD
        // choice for the file location.
        return fileUtil.getAudioFileUri(
            book.id, track.name,
            if(book.saveToSD != null) book.saveToSD else user.storeBooksOnSD
        )!!
    }

}

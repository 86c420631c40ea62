/*
 * Converts the player's domain data into Android media-session types and back. mapToPlaylist
 * builds one MediaMetadataCompat per track through mapToMediaItem. toMediaDescriptionCompat copies
 * that metadata into a description, putting the custom keys declared at the bottom into its extras
 * bundle. toUri and toMediaRequest encode a PlayRequest as a BSA play-audio URI with query
 * parameters and decode it again. mapToPlayInfo turns the same playlist into per-track license
 * data.
 */
@file:JvmName("PlayerDataSourceKt")

package com.dorvevia.player

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.player.bsa.PlayInfo

/**
 * Uses tracklist for the track count and offset, and state for the book fields; state.book must be
 * non-null or the !! calls throw. The offset takes the first sortOrder - 1 entries, so it relies
 * on tracklist being ordered with sortOrder starting at 1. For sortOrder 3 and runtimes 100, 200,
 * 300 it stores 300; for sortOrder 1 the empty take makes reduceOrNull return null, giving 0.
 */
fun TrackDao.mapToMediaItem(tracklist: List<TrackDao>, state: ActiveBook,apiUrl:String): MediaMetadataCompat {
    val track = this
    return MediaMetadataCompat.Builder().apply {
        putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
            "bookd:${state.book?.activeProduct?.sku}:track:${track.id}"
        )
        // The media URI is built from the track name under the book's sku, not from the track id.
        val trackUrl = createTrackUri(
            state.book!!.activeProduct.sku,track.name,apiUrl
        )
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, trackUrl)
        putString(
            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
            state.book!!.imageUrl.toString()
        )
        putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, state.book!!.author)
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.label)
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.runtime.value)
        putLong(
            MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
            track.downloadState.mapToMediaItemDownloadState()
        )
        putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, tracklist.size.toLong())
        putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, track.sortOrder.toLong())
        putString(MediaMetadataCompat.METADATA_KEY_ALBUM, state.book!!.title)
        putLong(BOOK_DURATION, state.book!!.runtime.value)
        putString(TRACK_ID, track.id)
        // Sum of the runtimes of all tracks before this one
        putLong(
            TIME_TO_THIS_POINT,
            tracklist.take((track.sortOrder - 1).toInt())
                .map { it.runtime }
                .reduceOrNull { acc: PlayTime, playTime: PlayTime ->
                    playTime + acc
                }?.value ?: 0
        )

    }.build()
}
/**
 * Encodes the download state as 0, 1 or 2; the when is exhaustive, so a new DownloadState value
 * will not compile until it is mapped here.
 */
private fun DownloadState.mapToMediaItemDownloadState(): Long {
    return when (this) {
        DownloadState.NOT_DOWNLOADED -> 0L
        DownloadState.DOWNLOADING -> 1L
        DownloadState.FINISHED -> 2L
    }
}
/**
 * Moves track number, count, duration and author from the metadata keys to this file's own keys in
 * the extras, so readers of the description must look them up with TRACK_NUMBER, TRACK_COUNT,
 * TRACK_DURATION and AUTHOR.
 */
fun MediaMetadataCompat.toMediaDescriptionCompat(): MediaDescriptionCompat {
    val mediaItem = this
    return MediaDescriptionCompat.Builder().apply {
        setTitle(mediaItem.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        setIconUri(
            Uri.parse(
                mediaItem.getString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI
                )
            )
        )
        setMediaId(mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        setMediaUri(
            Uri.parse(
                mediaItem.getString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_URI
                )
            )
        )
        setSubtitle(mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
        setExtras(Bundle().apply {
            putLong(
                TRACK_NUMBER,
                mediaItem.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
            )
            putLong(
                TRACK_COUNT,
                mediaItem.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS)
            )
            putLong(TRACK_DURATION, mediaItem.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
            putString(AUTHOR, mediaItem.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR))
            putLong(
                BOOK_DURATION,
                mediaItem.getLong(BOOK_DURATION)
            )
            putLong(
                TIME_TO_THIS_POINT,
                mediaItem.getLong(TIME_TO_THIS_POINT)
            )
            putString(
                TRACK_ID,
                mediaItem.getString(TRACK_ID)
            )


        }
        )
    }.build()
}
/**
 * Gives an empty list when no book is playing; otherwise each track is mapped with the whole list
 * so counts and offsets agree.
 */
fun PlaylistBundle.mapToPlaylist(apiUrl:String): List<MediaMetadataCompat> {
    return if (playingBook != null) {
        trackList.map {
            it.mapToMediaItem(trackList, playingBook!!,apiUrl)
        }
    } else {
        emptyList()
    }
}
/**
 * One PlayInfo per track in list order; playingBook, its book and the purchase date must all be
 * non-null, or the !! throws NullPointerException.
 */
fun PlaylistBundle.mapToPlayInfo(deviceId: String): List<PlayInfo> {
    return trackList.map {
        PlayInfo(
            it.license,
            it.name,
            playingBook!!.book!!.purchaseDate!!,
            playingBook!!.book!!.bookId,
            deviceId
        )
    }
}
/**
 * Reverses toUri: the scheme must be exactly BSA and the host play-audio, else it throws. Missing
 * parameters become null, and a non-numeric position or index throws NumberFormatException. A
 * missing playWhenReady compares as null and gives false.
 */
fun Uri.toMediaRequest():PlayRequest{
    if(this.scheme!="BSA"){
        throw IllegalArgumentException("wrong URI scheme. Expects BSA and got ${this.scheme}")
    }
    if(this.host!="play-audio"){
        throw IllegalStateException("path must be \"play-audio\" but got ${this.path}")
    }
    return PlayRequest(this.getQueryParameter("sku"),this.getQueryParameter("trackId"),this.getQueryParameter("playPosition")?.toLong(),this.getQueryParameter("trackIndex")?.toInt(),this.getQueryParameter("playWhenReady").equals("true", ignoreCase = true))
}
/**
 * Adds only non-null fields but always adds playWhenReady; sku abc with playWhenReady true gives
 * sku=abc&playWhenReady=true.
 */
fun PlayRequest.toUri(): Uri {
    val builder =  Uri.Builder()
    builder.scheme("BSA")
    builder.authority("play-audio")
    sku?.let {
        builder.appendQueryParameter("sku",it)
    }
    trackId?.let {
        builder.appendQueryParameter("trackId",it)
    }
    playPosition?.let {
        builder.appendQueryParameter("playPosition",it.toString())
    }
    trackIndex?.let {
        builder.appendQueryParameter("trackIndex",it.toString())
    }
    builder.appendQueryParameter("playWhenReady",playWhenReady.toString())

    return builder.build()
}
/**
 * Puts nothing between apiUrl and book, so apiUrl must end in a slash.
 */
fun createTrackUri(sku:String, trackName:String,apiUrl: String):String{
    return "${apiUrl}book/${sku}/track/${trackName}"
}
/**
 * Keys shared by mapToMediaItem and toMediaDescriptionCompat; readers must use the same constants
 * to find the values.
 */
const val AUTHOR = "com.dorvevia.player.meta.AUTHOR"
const val BOOK_DURATION = "com.dorvevia.player.meta.BOOK_DURATION"
const val TIME_TO_THIS_POINT = "com.dorvevia.player.meta.TIME_TO_THIS_POINT"
const val TRACK_COUNT = "com.dorvevia.player.meta.TRACK_COUNT"
const val TRACK_NUMBER = "com.dorvevia.player.meta.TRACK_NUMBER"
const val TRACK_DURATION = "com.dorvevia.player.meta.TRACK_DURATION"
const val TRACK_ID = "com.dorvevia.player.meta.TRACK_ID"
const val MEDIA_SEARCH_SUPPORTED = "android.media.browse.SEARCH_SUPPORTED"
const val BSA_BROWSABLE_ROOT = "/"
const val SIGN_OUT_ROOT = "/activity_sign_out"
const val BSA_EMPTY_ROOT = "@empty@"
const val BSA_PURCHASED_ROOT = "__PURCHASED__"

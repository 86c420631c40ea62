/*
 * Converts between player media items and Cast queue items in both directions. Going out,
 * toMediaQueueItem copies the title, album artist, album title, track number, total track count,
 * artwork and duration into Cast music-track metadata. It also attaches custom data holding a
 * nested JSON copy of the title, URI and mime type, plus the store code and the current session
 * value. Coming back, toMediaItem reads only that nested JSON, so artist, album, track fields,
 * artwork and duration are not restored. The session reference is read on each conversion, so a
 * changed value reaches only items converted afterwards.
 */
package com.dorvevia.transform.extensions

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

class MediaItemConverterImp(
    private val session: AtomicReference<String>,
    private val storeCode: String
) : MediaItemConverter {

    private val KEY_MEDIA_ITEM = "mediaItem"
    private val KEY_URI = "uri"
    private val KEY_TITLE = "title"
    private val KEY_MIME_TYPE = "mimeType"
    private val KEY_TOTAL_TRACKS = "totalTracks"
    private val KEY_STORE_CODE = "storeCode"
    private val KEY_AUTH_TOKEN = "authToken"
    /**
     * A missing localConfiguration or mimeType fails the require with IllegalArgumentException.
     * That check is also what lets the later !! on localConfiguration and mimeType hold.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        val localConfiguration = mediaItem.localConfiguration
        val mimeType = localConfiguration?.mimeType
        require(mimeType != null) { "The item must specify its mimeType" }
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        if (mediaItem.mediaMetadata.title != null) {
            metadata.putString(
                MediaMetadata.KEY_TITLE,
                mediaItem.mediaMetadata.title.toString()
            )
        }
        if (mediaItem.mediaMetadata.albumArtist != null) {
            metadata.putString(
                MediaMetadata.KEY_ALBUM_ARTIST,
                mediaItem.mediaMetadata.albumArtist.toString()
            )
        }
        if (mediaItem.mediaMetadata.albumTitle != null) {
            metadata.putString(
                MediaMetadata.KEY_ALBUM_TITLE,
                mediaItem.mediaMetadata.albumTitle.toString()
            )
        }
        if (mediaItem.mediaMetadata.trackNumber != null) {
            metadata.putInt(
                MediaMetadata.KEY_TRACK_NUMBER,
                mediaItem.mediaMetadata.trackNumber!!
            )
        }
        // The total track count goes under the custom key "totalTracks" rather than a predefined
        // Cast metadata key.
        if (mediaItem.mediaMetadata.totalTrackCount != null) {
            metadata.putInt(
                KEY_TOTAL_TRACKS,
                mediaItem.mediaMetadata.totalTrackCount!!
            )
        }
        if (mediaItem.mediaMetadata.artworkUri != null) {
            metadata.images.add(WebImage(mediaItem.mediaMetadata.artworkUri!!))
        }
        // -1 marks the duration as absent, whether extras is null or the key is missing. For
        // example, extras holding 215000 gives a section duration of 215000 ms. A stored value of
        // exactly -1 is skipped the same way.
        val duration = if (mediaItem.mediaMetadata.extras == null) {
            -1L
        } else {
            mediaItem.mediaMetadata.extras!!.getLong("android.media.metadata.DURATION", -1)
        }
        if (duration != -1L) {
            metadata.putTimeMillis(
                MediaMetadata.KEY_SECTION_DURATION,
                mediaItem.mediaMetadata.extras!!.getLong("android.media.metadata.DURATION", -1)
            )
        }

        val contentUrl = mediaItem.localConfiguration!!.uri.toString()
        // The content URL is the item's URI string, and the Cast content type is its mime type.
        // Every item is sent as a buffered stream.
        val mediaInfo = MediaInfo.Builder(contentUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(mediaItem.localConfiguration!!.mimeType!!)
            .setMetadata(metadata)
            .setCustomData(getCustomData(mediaItem))
            .build()
        return MediaQueueItem.Builder(mediaInfo).build()
    }

    /**
     * Expects a queue item whose media carries custom data, such as one built by toMediaQueueItem.
     * If the media or its custom data is null, the !! throws.
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        return getMediaItem(mediaQueueItem.media!!.customData!!)
    }

    /**
     * The URI is required, so a missing "uri" key raises JSONException, which is rethrown wrapped
     * in RuntimeException. The title and mime type are optional.
     */
    private fun getMediaItem(customData: JSONObject): MediaItem {
        try {
            val mediaItemJsonData = customData.getJSONObject(KEY_MEDIA_ITEM)
            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setUri(mediaItemJsonData.getString(KEY_URI))
            // Only the title is rebuilt into player metadata; the other fields in the custom data
            // are ignored.
            if (mediaItemJsonData.has(KEY_TITLE)) {
                val mediaMetadata = com.google.android.exoplayer2.MediaMetadata.Builder()
                    .setTitle(mediaItemJsonData.getString(KEY_TITLE)).build()
                mediaItemBuilder.setMediaMetadata(mediaMetadata)
            }
            if (mediaItemJsonData.has(KEY_MIME_TYPE)) {
                mediaItemBuilder.setMimeType(mediaItemJsonData.getString(KEY_MIME_TYPE))
            }

            return mediaItemBuilder.build()
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * The auth token is whatever the session reference holds at this moment. Any JSONException is
     * rethrown unchecked.
     */
    private fun getCustomData(mediaItem: MediaItem): JSONObject {
        val customData = JSONObject()
        try {
            customData.put(KEY_MEDIA_ITEM, getMediaItemJson(mediaItem))
            customData.put(KEY_STORE_CODE, storeCode)
            customData.put(KEY_AUTH_TOKEN, session.get())

        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return customData
    }

    /**
     * Android's JSONObject.put with a null value removes the key, so a null title or mime type is
     * simply left out. That matches the has() checks in getMediaItem.
     */
    private fun getMediaItemJson(mediaItem: MediaItem): JSONObject {
        // Throws immediately when the item has no localConfiguration, before any JSON is built.
        Assertions.checkNotNull(mediaItem.localConfiguration)
        val mediaItemJsonData = JSONObject().apply {
            put(KEY_TITLE, mediaItem.mediaMetadata.title)
            put(KEY_URI, mediaItem.localConfiguration!!.uri.toString())
            put(KEY_MIME_TYPE, mediaItem.localConfiguration!!.mimeType)
        }
        return mediaItemJsonData
    }
}

package com.dorvevia.transform.extensions

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.dorvevia.player.bsa.BlackstoneExtractorFactory
import com.dorvevia.player.bsa.PlayInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes

/**
 * One window per track, in list order. A track with a PlayInfo at its index is read through the
 * program's extractors (which decrypt a licensed track); one without is read as plain audio.
 */
fun List<MediaMetadataCompat>.toMediaSource(
    playInfoItems: List<PlayInfo>,
    dataSourceFactory: DataSource.Factory
): MediaSource {
    val sources = mapIndexed { index, metadata ->
        val extractors = playInfoItems.getOrNull(index)?.let { BlackstoneExtractorFactory(it) }
            ?: DefaultExtractorsFactory()
        ProgressiveMediaSource.Factory(dataSourceFactory, extractors)
            .createMediaSource(metadata.toMediaItem())
    }
    return ConcatenatingMediaSource(*sources.toTypedArray())
}

/**
 * The item players other than ExoPlayer (Cast) are given: the track's address, its MP4 audio type
 * and the fields a queue shows; the duration rides in the extras under its metadata key.
 */
fun MediaMetadataCompat.toMediaItem(): MediaItem {
    val duration = getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
    val metadata = MediaMetadata.Builder()
        .setTitle(getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        .setAlbumTitle(getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
        .setAlbumArtist(getString(MediaMetadataCompat.METADATA_KEY_AUTHOR))
        .setTrackNumber(getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt())
        .setTotalTrackCount(getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS).toInt())
        .setArtworkUri(getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)?.let(Uri::parse))
        .setExtras(Bundle().apply {
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        })
        .build()
    return MediaItem.Builder()
        .setMediaId(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "")
        .setUri(getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
        .setMimeType(MimeTypes.AUDIO_MP4)
        .setMediaMetadata(metadata)
        .build()
}

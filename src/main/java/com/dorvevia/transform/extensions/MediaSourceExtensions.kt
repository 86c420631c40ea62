package com.dorvevia.transform.extensions

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.dorvevia.player.bsa.BlackstoneExtractorFactory
import com.dorvevia.player.bsa.PlayInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes

/**
 * One window per track, in order; each track is extracted with its own play info, which decides
 * whether it is decrypted. playInfoItems must hold one entry per track.
 */
fun List<MediaMetadataCompat>.toMediaSource(
    playInfoItems: List<PlayInfo>,
    dataSourceFactory: DataSource.Factory
): MediaSource {
    val sources = mapIndexed { index, metadata ->
        ProgressiveMediaSource.Factory(dataSourceFactory, BlackstoneExtractorFactory(playInfoItems[index]))
            .createMediaSource(metadata.toMediaItem())
    }
    return ConcatenatingMediaSource(*sources.toTypedArray())
}

/**
 * Tracks are MP4 audio. The duration goes into the extras under the platform key, where the Cast
 * converter reads it.
 */
fun MediaMetadataCompat.toMediaItem(): MediaItem {
    val metadata = this
    return MediaItem.Builder().apply {
        metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let { setMediaId(it) }
        setUri(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
        setMimeType(MimeTypes.AUDIO_MP4)
        setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .setAlbumTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
                .setAlbumArtist(metadata.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR))
                .setArtworkUri(
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)?.let(Uri::parse)
                )
                .setTrackNumber(metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt())
                .setTotalTrackCount(metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS).toInt())
                .setExtras(Bundle().apply {
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                    )
                })
                .build()
        )
    }.build()
}

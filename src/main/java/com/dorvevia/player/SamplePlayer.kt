/*
 * Wraps a lazily built ExoPlayer to preview one URL at a time, and exposes whether it is playing
 * as a StateFlow. load swaps in a new media item only when the URL changes, and leaves it prepared
 * but paused, so playPause then toggles playback based on the flow. The flow is written only by
 * the player's listener, not by play or pause, so it follows actual playback.
 */
package com.dorvevia.player

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SamplePlayer(
    val context: Context,
) {
    private val exoAudioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private val _isPlaying = MutableStateFlow(false)
    fun isPlaying(): StateFlow<Boolean> = _isPlaying

    private var currentUrl: String? = null
    fun load(url: String) {
        // First, stop if we're currently playing
        if(currentUrl != url) {
            exoPlayer.stop()
            _isPlaying.value = false
            exoPlayer.clearMediaItems()

            // Create and set up the new MediaItem and prepare the player
            val mediaItem = MediaItem.Builder().setUri(url).build()
            exoPlayer.addMediaItem(mediaItem)
            // Prepare without autoplay; playback starts only through playPause.
            exoPlayer.playWhenReady = false
            exoPlayer.prepare()

            currentUrl = url
        }
    }
    fun playPause() {
        if (isPlaying().value) {
            pause()
        } else {
            play()
        }
    }

    private fun play() {
        exoPlayer.playWhenReady = true
        exoPlayer.play()
    }

    fun pause() {
        exoPlayer.pause()
    }

    /**
     * Initializes the ExoPlayer lazily and returns an instance of it. (Don't keep a reference to this but may use the returned value)
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setWakeMode(C.WAKE_MODE_NETWORK)
                setAudioAttributes(exoAudioAttributes, true)
                setHandleAudioBecomingNoisy(true)
                addListener(listener)
            }
    }

    /**
     * Declared after exoPlayer but read only when the lazy block first runs, after construction,
     * so it is already set by then.
     */
    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            _isPlaying.value = isPlaying
        }
    }
}

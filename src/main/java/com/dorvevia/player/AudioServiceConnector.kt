/*
 * Building the connector starts the browser connection at once. On connect, a controller is made
 * from the session token, and its callback feeds both LiveData values. They fall back to the empty
 * constants when the session drops or sends null. Commands go through the controller only while
 * connected, and getInstance keeps one connector per process.
 */
package com.dorvevia.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The app's connection to [MediaService]: a media browser client whose controller drives playback,
 * and whose session callbacks are republished as [playbackState] and [nowPlaying].
 */
class AudioServiceConnector(context: Context, serviceComponent: ComponentName) {
    /**
     * Written with postValue, so updates can come from any thread and reach observers on the main
     * thread; quick successive posts may merge into the last one.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>(EMPTY_PLAYBACK_STATE)
    val nowPlaying = MutableLiveData<MediaMetadataCompat>(NOTHING_PLAYING)

    /**
     * Only valid once the browser has connected to the service.
     */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Set only in onConnected; reading transportControls before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat
    private val controllerCallback = ControllerCallback()
    private val connectionCallback = ConnectionCallback(context)
    /**
     * Properties initialize in order, so both callbacks exist before the browser is built and
     * connect() is called.
     */
    private val mediaBrowser = MediaBrowserCompat(context, serviceComponent, connectionCallback, null)
        .apply { connect() }

    fun sendCommand(command: String, parameters: Bundle?) =
        sendCommand(command, parameters) { _, _ -> }

    /**
     * The callback gets the service's result code and data on the main thread. Returns false, and
     * sends nothing, while the browser is not connected.
     */
    fun sendCommand(
        command: String,
        parameters: Bundle?,
        resultCallback: (Int, Bundle?) -> Unit
    ): Boolean {
        // The guard stops the lateinit controller from being used before the browser reports a
        // connection.
        if (!mediaBrowser.isConnected) return false
        mediaController.sendCommand(command, parameters, object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                resultCallback(resultCode, resultData)
            }
        })
        return true
    }

    private inner class ConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The session token is available only once connected, so the controller is built and
            // registered here.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(controllerCallback)
            }
        }

        /**
         * Resets both values so observers stop showing a track from a session that is gone.
         */
        override fun onConnectionSuspended() {
            playbackState.postValue(EMPTY_PLAYBACK_STATE)
            nowPlaying.postValue(NOTHING_PLAYING)
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state is replaced by the placeholder, so observers never receive null.
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.postValue(metadata ?: NOTHING_PLAYING)
        }

        override fun onSessionDestroyed() {
            // A destroyed session is handled like a suspended connection: both values go back to
            // the placeholders.
            connectionCallback.onConnectionSuspended()
        }
    }

    companion object {
        @Volatile
        private var instance: AudioServiceConnector? = null

        /**
         * One connection per process: later calls return the first one whatever they pass.
         */
        fun getInstance(context: Context, serviceComponent: ComponentName): AudioServiceConnector =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both passed the first null
                // check still create only one connector; @Volatile makes the write visible to the
                // unlocked read.
                instance ?: AudioServiceConnector(context, serviceComponent).also { instance = it }
            }
    }
}

/**
 * Placeholder state, STATE_NONE at position 0 and speed 0, shown before any session state arrives
 * and after the session is lost.
 */
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

/**
 * Placeholder metadata with a zero duration, used until the session reports a track and after the
 * connection is lost.
 */
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()

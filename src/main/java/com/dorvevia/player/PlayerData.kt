/*
 * Declares the player's shared state and the calls that change it. StateFlows hold current values
 * such as speed, track list, seek step and lock-screen settings. resumePosition is an
 * AlwaysEmittingFlow of positions, and currentPlaylistItems is a plain Flow of playlist bundles.
 * setPlaying takes a PlayRequest, savePlayPos stores a PlayPosition, and the two book-change
 * callbacks are nullable hooks held in mutable properties.
 */
package com.dorvevia.player

import com.dorvevia.domain.book.state.TrackListState
import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.utils.AlwaysEmittingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PlayerData:BookmarkSaver {
    var onBookChange: (() -> Unit)?
    var onPreBookChange: (() -> Unit)?
    val playSpeed: StateFlow<Float>
    val currentTrackState: StateFlow<TrackListState>
    val playWhenReady: StateFlow<Boolean>
    val resumePosition: AlwaysEmittingFlow<PlayPosition>
    val currentPlaylistItems: Flow<PlaylistBundle>
    val seekAmountMs: StateFlow<Long>
    val lockScreenControl: StateFlow<LockScreenControl>
    val doubleTapPauseToBookmark: StateFlow<Boolean>

    fun onPlaybackChange(isPlaying: Boolean)
    fun checkBookComplete(isPlaying: Boolean, trackIndex: Int, trackDuration: Long, playPosition: Long)
    fun calculateBookPlayProgress(currentPosition: PlayTime, trackIndex: Int): BookGlobalProgress?
    fun onDestroy()
    fun savePlayPos(info: PlayPosition)

    fun setPlaying(request: PlayRequest)
}

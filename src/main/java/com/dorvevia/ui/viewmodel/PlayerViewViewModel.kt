/*
 * Builds the player screen's state from three sources: the audio service's playback state, its
 * media metadata, and the store's active-book state. The results are a NowPlayingMeta, a
 * play/pause icon, a play speed and a sleep-timer state. User actions go to the service's
 * transport controls or to custom commands. The playback-state observer caches the latest state,
 * and the metadata observer reuses that cache; both run updateState. While playing, the position
 * is extrapolated from the last reported position plus elapsed real time times speed. A job
 * started and stopped by updateState refreshes it every half second. After a sleep timer starts,
 * its remaining time is polled each second until the service reports none.
 */
package com.dorvevia.ui.viewmodel

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvevia.launchPeriodicAsync
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.state.ActiveBookState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.kracken.Store
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.player.EMPTY_PLAYBACK_STATE
import com.dorvevia.player.NOTHING_PLAYING
import com.dorvevia.player.PlayRequest
import com.dorvevia.player.toUri
import com.dorvevia.redux.AppState
import com.cydevan.R
import com.soywiz.klock.TimeSpan
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Refresh interval for the extrapolated position while playing or buffering, and after a seek.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS = 500L

class PlayerViewViewModel(
  val lifecycleOwner: LifecycleOwner,
  private val audioServiceConnection: AudioServiceConnector,
  private val appStore: Store<AppState>
) : ViewModel() {

  private val _playPauseRes = MutableStateFlow(R.drawable.ic_nowplaying_pause)
  val playPauseRes: StateFlow<Int> = _playPauseRes

  /**
   * Placeholder shown before usable metadata arrives: nonzero durations, no image, empty ids,
   * LOADING.
   */
  private val _metadata = MutableStateFlow(
    NowPlayingMeta(
      null,
      PlayTime(1),
      PlayTime(0),
      "",
      PlayTime(2),
      PlayTime(1),
      LoadingState.LOADING,
      ""
    )
  )
  val playMeta: StateFlow<NowPlayingMeta> = _metadata

  private val _sleepTimerState: MutableStateFlow<SleepTimerState> by lazy {
    MutableStateFlow<SleepTimerState>(NotRunning)
  }
  val sleepTimerState: StateFlow<SleepTimerState> get() = _sleepTimerState

  private val _playSpeed = MutableStateFlow(1f)
  /**
   * The getter returns the last speed learned from the service. The setter only sends the request;
   * the flow changes when a later playback state or GET_PLAY_SPEED reply reports the new speed.
   */
  var playSpeed: Float
    get() = _playSpeed.value
    set(value) {
      audioServiceConnection.transportControls.setPlaybackSpeed(value)
    }

  /**
   * Set to the seek target by seekTo.
   */
  private val _playPosition = MutableStateFlow(PlayTime(0))
  private var updatePlayPosJob: Job? = null

  /**
   * Latest playback state. It is read by playPause, updatePlayPos and the store observer, and is
   * EMPTY_PLAYBACK_STATE until the first update.
   */
  private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE
  /**
   * Non-null while sleep-timer polling runs; updateSleepTimer uses it to avoid starting a second
   * poll.
   */
  var updateSleepTimerJob: Job? = null

  /**
   * The state is cached before updateState runs so later position ticks use it. NOTHING_PLAYING
   * stands in when no metadata has arrived yet.
   */
  private val playbackStateObserver = Observer<PlaybackStateCompat> {
    playbackState = it
    val metadata = audioServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
    updateState(playbackState, metadata)
  }

  private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
    updateState(playbackState, it)
  }

  private val activeBookObserver = object : StoreSubscriber<ActiveBookState> {
    // The image is replaced only by a different, non-null URL, so a book without one keeps the
    // previous artwork. While the track list is LOADING, track fields are reset and loading text
    // is shown, but the position keeps being computed. Other loading states leave the metadata to
    // updateState.
    override fun onNewState(state: ActiveBookState) {
      if (_metadata.value.image != state.playingBook.book?.imageUrl &&
        state.playingBook.book?.imageUrl != null
      ) {
        _metadata.value = _metadata.value.copy(image = state.playingBook.book!!.imageUrl)
      }

      if (state.playingBook.trackListState.loadingState == LoadingState.LOADING) {
        _metadata.value = _metadata.value.copy(
          trackInfo = "Loading Track List...",
          playPosition = PlayTime(
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
              // Example: position 60000 ms, last reported 2000 ms ago, at speed 1.5, gives 60000 +
              // 3000 = 63000 ms.
              val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
              (playbackState.position + (timeDelta * playbackState.playbackSpeed)).toLong()
            } else {
              playbackState.position
            }
          ),
          trackDuration = PlayTime(1),
          trackId = "",
          bookDuration = PlayTime(1),
          timeToThisTrack = PlayTime(1),
          loadingState = LoadingState.LOADING
        )
      }
    }
  }

  init {
    audioServiceConnection.playbackState.observe(lifecycleOwner, playbackStateObserver)
    audioServiceConnection.nowPlaying.observe(lifecycleOwner, mediaMetadataObserver)
    // Sets an initial position from whatever playback state is cached at this point.
    updatePlayPos()
  }

  init {
    appStore.subscribe(activeBookObserver) { it.select { it.activeBooks } }
  }

  /**
   * Metadata is rebuilt only when the duration is nonzero and a media id exists. Otherwise only
   * the icon, speed and position job are updated.
   */
  private fun updateState(
    playbackState: PlaybackStateCompat,
    mediaMetadata: MediaMetadataCompat
  ) {
    if (mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L &&
      mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
    ) {
      val nowPlaying: NowPlayingMeta = with(mediaMetadata) {
        NowPlayingMeta(
          image = Uri.parse(getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
            .toString()
            .let(::ImageUrl),
          trackDuration = PlayTime(if (getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == -1L) {
            getLong("com.dorvevia.player.meta.TRACK_DURATION")
          } else getLong(MediaMetadataCompat.METADATA_KEY_DURATION)),
          playPosition = PlayTime(
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
              val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
              (playbackState.position + (timeDelta * playbackState.playbackSpeed)).toLong()
            } else {
              playbackState.position
            }
          ),
          trackInfo = "${getString(MediaMetadataCompat.METADATA_KEY_TITLE)}/${getLong(
                "com.dorvevia.player.meta.TRACK_COUNT"
              )}",
          bookDuration = PlayTime(getLong("com.dorvevia.player.meta.BOOK_DURATION")),
          timeToThisTrack = PlayTime(getLong("com.dorvevia.player.meta.TIME_TO_THIS_POINT")),
          trackId = getString("com.dorvevia.player.meta.TRACK_ID")!!,
          loadingState = if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {
            LoadingState.LOADING
          } else LoadingState.FINISHED
        )
      }

      _metadata.value = nowPlaying
    }

    with(playbackState) {
      _playPauseRes.value = if (state == PlaybackStateCompat.STATE_PLAYING
        || state == PlaybackStateCompat.STATE_BUFFERING) {
        R.drawable.ic_nowplaying_pause
      } else R.drawable.ic_nowplaying_play

      // A nonzero reported speed that differs from the flow is adopted directly. An equal or zero
      // speed instead triggers a GET_PLAY_SPEED query.
      if (playbackSpeed != 0f && _playSpeed.value != playbackSpeed) {
        _playSpeed.value = playbackSpeed
      } else {
        updatePlaySpeed()
      }

      // When not playing or buffering, the job stops and the position is set once. Otherwise any
      // earlier job is cancelled before a new periodic one starts, so only one updates the
      // position.
      if (state != PlaybackStateCompat.STATE_PLAYING && state != PlaybackStateCompat.STATE_BUFFERING) {
        updatePlayPosJob?.cancel()
        updatePlayPos()
      } else {
        updatePlayPosJob?.cancel()
        updatePlayPosJob = viewModelScope.launch {
          launchPeriodicAsync(POSITION_UPDATE_INTERVAL_MILLIS) { updatePlayPos() }
        }
      }
    }
  }

  fun skipForwardTime() {
    audioServiceConnection.transportControls.fastForward()
  }

  fun skipBackwardTime() {
    audioServiceConnection.transportControls.rewind()
  }

  fun skipToNext() {
    audioServiceConnection.transportControls.skipToNext()
  }

  fun skipToPrevious() {
    audioServiceConnection.transportControls.skipToPrevious()
  }

  /**
   * Asks the service to prepare the bookmark's track at its saved position; no extras are passed.
   */
  fun playBookmark(bookmark: BookmarkDao) {
    audioServiceConnection.transportControls.prepareFromUri(
      PlayRequest(trackId = bookmark.trackId, position = bookmark.position.value, isSource = true)
        .toUri(),
      null
    )
  }

  fun playTrack(trackDao: TrackDao) {
    audioServiceConnection.transportControls.prepareFromUri(
      PlayRequest(trackId = trackDao.id, position = 0L, isSource = true).toUri(),
      null
    )
  }

  /**
   * Only PLAYING and PAUSED toggle; in any other state this just refreshes the speed.
   */
  fun playPause() {
    when (playbackState.state) {
      PlaybackStateCompat.STATE_PLAYING -> {
        audioServiceConnection.transportControls.pause()
      }
      PlaybackStateCompat.STATE_PAUSED -> {
        audioServiceConnection.transportControls.play()
      }
    }

    updatePlaySpeed()
  }

  /**
   * The end-of-track flag is always sent, the duration only when given; polling then starts.
   */
  fun startSleepTimer(timeMs: Long? = null, endOfTrack: Boolean = false) {
    val extras = Bundle().apply {
      putBoolean("com.dorvevia.IS_END_OF_TRACK_SLEEP_TIMER", endOfTrack)
      timeMs?.also { putLong("com.dorvevia.SLEEP_TIME_DURATION_MS", it) }
    }
    audioServiceConnection.sendCommand("com.dorvevia.player.START_SLEEP_TIMER", extras)
    updateSleepTimer()
  }

  private fun updatePlaySpeed() {
    // The speed flow changes only when the reply carries extras.
    audioServiceConnection.sendCommand("com.dorvevia.player.GET_PLAY_SPEED", null) { _, extras ->
      extras?.getFloat("com.dorvevia.player.CURRENT_PLAY_SPEED")?.also { _playSpeed.value = it }
    }
  }

  private fun updateSleepTimer() {
    // A poll already running is reused.
    if (updateSleepTimerJob != null) return
    // Polls the remaining sleep time once a second until the timer is no longer running
    updateSleepTimerJob =
      viewModelScope.launchPeriodicAsync(1_000L) {
        audioServiceConnection.sendCommand("com.dorvevia.player.SLEEP_TIMER_TIME_REMAINING", null) { _, extras ->
          val sleepDuration =
            extras?.getLong("com.dorvevia.SLEEP_TIME_DURATION_MS") ?: -1L
          val isEndOfTrack =
            extras?.getBoolean("com.dorvevia.IS_END_OF_TRACK_SLEEP_TIMER") ?: false
          if (sleepDuration >= 0) {
            // The TimeSpan takes the reported milliseconds.
            _sleepTimerState.value = Running(TimeSpan(sleepDuration.toDouble()), isEndOfTrack)
          } else {
            _sleepTimerState.value = NotRunning
            updateSleepTimerJob?.cancel()
            updateSleepTimerJob = null
          }
        }
      }
  }

  /**
   * Polling stops first, then the service is told, and the state is reset locally without waiting
   * for a reply.
   */
  fun stopSleepTimer() {
    updateSleepTimerJob?.cancel()
    updateSleepTimerJob = null
    audioServiceConnection.sendCommand("com.dorvevia.player.STOP_SLEEP_TIMER", null)
    _sleepTimerState.value = NotRunning
  }

  /**
   * Example: a 120000 ms track at 0.25 gives 30000 ms. The one-second delay keeps ticks, which
   * read the cached pre-seek playback state, from snapping back before a fresh state arrives. The
   * job is replaced without being cancelled, so onStartSeek must run first.
   */
  fun seekTo(percent: Float) {
    val seekPoint = (_metadata.value.trackDuration * percent)
    audioServiceConnection.transportControls.seekTo(seekPoint.value)
    _playPosition.value = seekPoint
    updatePlayPosJob = viewModelScope.launch {
      delay(1000L)
      launchPeriodicAsync(POSITION_UPDATE_INTERVAL_MILLIS) { updatePlayPos() }
    }
  }

  /**
   * Stops position ticks so they don't overwrite the position while the user drags.
   */
  fun onStartSeek() {
    updatePlayPosJob?.cancel()
  }

  fun saveBookmark() {
    audioServiceConnection.transportControls.sendCustomAction("com.dorvevia.SAVE_BOOKMARK", Bundle())
  }

  /**
   * Replaces only playPosition, using the same extrapolation as updateState.
   */
  private fun updatePlayPos() {
    val curPlayback = _metadata.value
    _metadata.value =
      curPlayback.copy(
        playPosition = PlayTime(
          if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
            (playbackState.position + (timeDelta * playbackState.playbackSpeed)).toLong()
          } else {
            playbackState.position
          }
        )
      )
  }

  /**
   * The sleep-timer poll is not cancelled here, but it ends with viewModelScope, which is
   * cancelled when the ViewModel is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    audioServiceConnection.playbackState.removeObserver(playbackStateObserver)
    audioServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
    appStore.unsubscribe(activeBookObserver)
    updatePlayPosJob?.cancel()
    updatePlayPosJob = null
  }
}

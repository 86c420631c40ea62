/*
 * Links the app store to the audio player. Two store subscribers copy the playing book, its track
 * list and the user's player settings into state flows that the player reads. Player callbacks go
 * the other way and become store dispatches: switching the active book, bookmarks, saved
 * positions, and auto-finishing or deleting a book. Both subscribers are registered during
 * construction, so onDestroy must be called to remove them. Whole-book progress is found by adding
 * the runtimes of the tracks before the current one, and that sum is cached between calls.
 */
package com.dorvevia.player

import co.touchlab.kermit.Logger

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.TrackListState
import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.Store
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.player.timereport.TimeReportPlayer
import com.dorvevia.redux.AppState
import com.dorvevia.utils.AlwaysEmittingFlow
import com.soywiz.klock.minutes
import com.soywiz.klock.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

open class PlayerDataImp(private val appStore: Store<AppState>, private val timeReport: TimeReportPlayer) :
    PlayerData {
    /**
     * Called by the active-book subscriber when the book id changes but the new state has no
     * tracks yet, so playingBook is left as it was.
     */
    override var onBookChange: (() -> Unit)? = null

    /**
     * Called by setPlaying just before it dispatches SetActiveBook for a different sku.
     */
    override var onPreBookChange: (() -> Unit)? = null

    /**
     * The delayed auto-complete job from checkBookComplete. Another stop replaces it, and resuming
     * the same book cancels it.
     */
    private var idleJob: Job? = null
    /**
     * The playing book captured at the last stop. On resume it is compared with playingBook to
     * decide whether idleJob is cancelled.
     */
    private var lastBook: ActiveBook? = null

    /**
     * Does nothing while no book is playing. A start is reported at once, while a stop runs in a
     * coroutine on timeReport's own scope.
     */
    override fun onPlaybackChange(isPlaying: Boolean) {
        playingBook.value?.book?.let { book ->
            if (isPlaying) {
                timeReport.playbackStarted(book)
            } else {
                timeReport.scope.launch {
                    timeReport.playbackStopped()
                }
            }
        }
    }

    override fun onDestroy() {
        appStore.unsubscribe(userObserver)
        appStore.unsubscribe(activeBookStateStoreSubscriber)
    }

    /**
     * Fetches sync data only when the new state has a book id that differs from the playing one.
     * It must run before playingBook is emitted, or the comparison would see the new book and skip
     * the fetch.
     */
    private fun getSyncData(state: ActiveBook) {
        if (state.book?.bookId != null && playingBook.value?.book?.bookId != state.book.bookId) {
            appStore.dispatch(BookRequest.FetchAudioSyncData(state.book.bookId))
        }
    }

    /**
     * Starts as null and is replaced only by the active-book subscriber, which also publishes
     * states whose book is null.
     */
    internal var playingBook = MutableStateFlow<ActiveBook?>(null)
    /**
     * Begins with an empty TrackListState and is only given non-empty track lists, so readers
     * never see null or a list that later became empty.
     */
    internal val _currentTrackState = MutableStateFlow(TrackListState()) // make sure no null pointers

    override val playWhenReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Seeded from the current user's default skip time, or 30 000 ms when there is no user or
     * setting. userObserver overwrites it later.
     */
    override val seekAmountMs: MutableStateFlow<Long> = MutableStateFlow(
        appStore.state.userState.currentUser?.defaultAudioSkipTime?.timeMs
            ?: (30.seconds.millisecondsLong)
    )
    /**
     * Defaults to BOOKMARK when there is no current user or setting.
     */
    override val lockScreenControl =
        MutableStateFlow(
            appStore.state.userState.currentUser?.lockScreenControl ?: LockScreenControl.BOOKMARK
        )
    /**
     * Defaults to true when there is no current user.
     */
    override val doubleTapPauseToBookmark: MutableStateFlow<Boolean> = MutableStateFlow(
        (appStore.state.userState.currentUser?.doubleTapPauseToBookmark ?: true)
    )
    override val playSpeed = MutableStateFlow(1f)

    private val activeBookStateStoreSubscriber = object : StoreSubscriber<ActiveBook> {
        override fun onNewState(state: ActiveBook) {
            // Each store update starts its own coroutine on a new MainScope, so the suspending
            // emits run on the main dispatcher.
            MainScope().launch {
                // check if active book object changes and track state is valid
                if (state.trackListState.tracks.isNotEmpty() && didBookChange(
                        playingBook.value?.book,
                        state.book
                    )
                ) {
                    // sortOrder is 1-based. A resume track with sortOrder 3 gives index 2, and no
                    // matching track gives index 0.
                    val trackIndex = state.trackListState.tracks.firstOrNull {
                        it.id == (state.book?.resumeTrackId ?: -1)
                    }?.sortOrder?.minus(1) ?: 0
                    getSyncData(state)
                    // With no stored resume position, playback starts at 0 ms.
                    val resumeLocation = state.book?.resumeTrackPos ?: PlayTime(0)
                    playingBook.emit(state)
                    resumePosition.emit(PlayPosition(resumeLocation.value, trackIndex))
                } else if (didBookChange(
                        playingBook.value?.book,
                        state.book
                    )
                ) {
                    // Because playingBook keeps the old book here, a later state for the same book
                    // that has tracks still counts as a change and takes the first branch.
                    this@PlayerDataImp.onBookChange?.invoke()
                }
                // A cleared book is always published, so the player sees a null book even when the
                // track list is empty.
                if (state.book == null) {
                    Logger.d { "Set playing book to null" }
                    playingBook.emit(state)
                }
                // Empty track lists are not published, so the last non-empty list stays current.
                if (state.trackListState.tracks.isNotEmpty()) {
                    _currentTrackState.emit(state.trackListState)
                }
            }
        }
    }

    /**
     * When there is no current user, nothing changes. Otherwise every player setting is
     * overwritten from the user, including any speed set through updatePlaySpeed.
     */
    private val userObserver = object : StoreSubscriber<UserState> {
        override fun onNewState(state: UserState) {
            state.currentUser?.let {
                seekAmountMs.value = it.defaultAudioSkipTime!!.timeMs
                playSpeed.value = it.defaultPlaybackSpeed
                lockScreenControl.value = it.lockScreenControl!!
                doubleTapPauseToBookmark.value = it.doubleTapPauseToBookmark
            }
        }
    }

    init {
        // Notifies only when the book id, the track list or the resume track id changes, or
        // whenever the book is null.
        appStore.subscribe(activeBookStateStoreSubscriber) { state ->
            state.select { it.activeBooks.playingBook }.only { old, new ->
                old.book?.id != new.book?.id ||
                        new.trackListState.tracks != old.trackListState.tracks ||
                        new.book?.resumeTrackId != old.book?.resumeTrackId ||
                        new.book == null
            }
        }

        appStore.subscribe(userObserver) { state ->
            state.select {
                it.userState
            }
        }
    }

    /**
     * Changes only the local flow. The next user-state update replaces it with the user's default
     * speed.
     */
    fun updatePlaySpeed(speed: Float) {
        playSpeed.value = speed
    }

    /**
     * Compares only bookId, so two null books count as unchanged.
     */
    private fun didBookChange(old: BookDao?, dao: BookDao?): Boolean {
        return old?.bookId != dao?.bookId
    }

    /**
     * The steps run in order, so a valid trackIndex overrides a position set from trackId, and the
     * sku step can then replace playPos again. For example, a trackId whose sortOrder is 4 gives
     * index 3, and an unknown trackId gives index 0.
     */
    override fun setPlaying(request: PlayRequest) {
        if (request.trackId != null) {
            // if track id exists, we are resuming a specific track.  Check and get the index.
            val trackIndex = playingBook.value?.trackListState?.tracks?.find {
                it.id == request.trackId
            }?.sortOrder?.minus(1) ?: 0
            val startingPosition = PlayPosition(
                playPos = request.playPosition ?: 0,
                trackIndex = trackIndex
            )
            resumePosition.value = startingPosition
        }
        playWhenReady.value = request.playWhenReady

        if (request.trackIndex != null) {
            val trackIndex = request.trackIndex
            val trackCount = playingBook.value?.trackListState?.tracks?.size ?: 0
            // An index at or past the end of the track list is ignored, and the earlier resume
            // position stays.
            if (trackCount > trackIndex) {
                val startingPosition = PlayPosition(
                    playPos = request.playPosition ?: 0,
                    trackIndex = trackIndex
                )
                resumePosition.value = startingPosition
            }
        }

        // For a different sku, only the position is adjusted here, keeping the current track
        // index. Once the new book's tracks arrive, the subscriber emits that book's stored resume
        // position.
        if (request.sku != null && request.sku != playingBook.value?.book?.activeProduct?.sku) {
            this@PlayerDataImp.onPreBookChange?.invoke()
            if (request.playPosition != null) // try to reset play position in player data
                resumePosition.value = PlayPosition(
                    playPos = request.playPosition,
                    trackIndex = resumePosition.value.trackIndex
                )

            // todo, maybe need to grab playPosition for book sync.
            appStore.dispatch(
                BookRequest.SetActiveBook(
                    request.sku
                )
            )

        } else if (request.playPosition != null) {
            // For the same book, only playPos is replaced and the track index is kept.
            resumePosition.value = PlayPosition(
                playPos = request.playPosition,
                trackIndex = resumePosition.value.trackIndex
            )
        }
    }

    /**
     * Turns the track index into a track id. With no book or an out-of-range index, nothing is
     * dispatched.
     */
    override fun saveBookmark(info: PlayPosition) {
        val trackId = playingBook.value?.trackListState?.tracks?.getOrNull(info.trackIndex)?.id
        trackId?.let {
            appStore.dispatch(
                BookRequest.AddBookmark(
                    PlayTime(info.playPos),
                    it
                )
            )
        }
    }

    /**
     * Needs both a track id and a book id. Otherwise it only logs a warning and nothing is saved.
     */
    override fun savePlayPos(info: PlayPosition) {
        val trackId = playingBook.value?.trackListState?.tracks?.getOrNull(info.trackIndex)?.id
        val bookId = playingBook.value?.book?.id
        if (trackId != null && bookId != null) {
            val playTime = PlayTime(info.playPos)
            appStore.dispatch(
                BookRequest.SavePlayPosition(
                    playTime,
                    trackId,
                    bookId
                )
            )
            // important positions are also stored as sync data
            if (info.important) {
                appStore.dispatch(
                    BookRequest.SetAudioSyncData(
                        playTime,
                        trackId,
                        bookId
                    )
                )
            }
        } else {
            Logger.w("Track and/or bookId null when saving play pos. Track: $trackId book: $bookId")
        }
    }

    /**
     * Starts at position 0 of track 0 until a book or a request sets it.
     */
    override val resumePosition = AlwaysEmittingFlow(PlayPosition(0, 0))
    /**
     * Cache fields for calculateTotalPlayTime. The index -1 makes the first call compute the sum.
     */
    private var lastPlayingTrackIndex = -1
    private var lastCalculatedTime = PlayTime(0)
    private var lastCalculatedTracks: List<TrackDao>? = null

    // Maps the playing book to its playlist and the current resume track
    override val currentPlaylistItems: Flow<PlaylistBundle> =
        playingBook.map { activeBook ->
            PlaylistBundle(
                playingBook = activeBook,
                trackList = activeBook?.trackListState?.tracks ?: emptyList(),
                trackIndex = resumePosition.value.trackIndex
            )
        }

    /**
     * Returns null when there is no book or the book has no runtime. A runtime of 0 or less is
     * replaced by the sum of the track runtimes. For example, a runtime of 3600 s with 1800 s
     * played gives progress 1800/3600, played 1800 s and remaining 1800 s.
     */
    override fun calculateBookPlayProgress(
        currentPosition: PlayTime,
        trackIndex: Int
    ): BookGlobalProgress? { // todo maybe unify with calculateTotalPlayTime
        playingBook.value?.book?.let { book ->
            var totalRuntime = book.runtime
            if (totalRuntime != null) {
                if (totalRuntime.value <= 0) {
                    totalRuntime = calculateTotalRuntime()
                }
                totalRuntime?.let { runtime ->
                    val totalPlayTime = calculateTotalPlayTime(currentPosition, trackIndex)
                    return BookGlobalProgress(
                        progress = (totalPlayTime / runtime),
                        played = totalPlayTime,
                        remaining = runtime.minus(totalPlayTime)
                    )
                }
            }
        }
        return null
    }

    /**
     * lastCalculatedTime caches the summed runtime of all tracks before trackIndex and is rebuilt
     * only when the track index or the track list changes. With tracks of 600 s, 900 s and 300 s and trackIndex 2,
     * the offset is 1500 s and the result is 1500 s plus currentPosition.
     */
    private fun calculateTotalPlayTime(currentPosition: PlayTime, trackIndex: Int): PlayTime {
        val tracks = playingBook.value?.trackListState?.tracks ?: listOf()
        return if (lastPlayingTrackIndex == trackIndex && lastCalculatedTracks == tracks) {
            lastCalculatedTime + currentPosition
        } else {
            lastPlayingTrackIndex = trackIndex
            lastCalculatedTracks = tracks
            val trackRuntimes =
                tracks.take(trackIndex).map {
                    it.runtime
                }
            val trackRuntime = trackRuntimes.reduceOrNull { acc, playTime ->
                playTime + acc
            } ?: PlayTime(0)
            lastCalculatedTime = trackRuntime
            lastCalculatedTime + currentPosition
        }
    }

    /**
     * Adds up every track runtime. For example, tracks of 600 s, 900 s and 300 s give 1800 s.
     */
    private fun calculateTotalRuntime(): PlayTime {
        val trackRuntimes = (playingBook.value?.trackListState?.tracks ?: listOf()).map {
            it.runtime
        }
        return trackRuntimes.reduceOrNull { acc, playTime ->
            playTime + acc
        } ?: PlayTime(1) // avoid division by zero
    }

    /**
     * On a stop on the last track within 2.5 minutes (150 000 ms) of its end, this schedules a job
     * that runs after 30 s. For example, with 5 tracks, trackIndex 4, a duration of 3 600 000 and
     * a position of 3 500 000, 100 000 is at most 150 000, so the job is scheduled.
     */
    override fun checkBookComplete(
        isPlaying: Boolean,
        trackIndex: Int,
        trackDuration: Long,
        playPosition: Long
    ) {
        if (isPlaying) {
            // Cancels only if the same book is still playing. If playback resumes on a different
            // book, the pending job still runs for the earlier one.
            if (lastBook == playingBook.value) {
                idleJob?.cancel()
            }
        } else { // is stopped
            lastBook = playingBook.value
            lastBook?.trackListState?.tracks?.size?.let { size ->
                lastBook?.book?.id?.let { id ->
                    if (size == trackIndex + 1 && trackDuration - playPosition <= 2.5.minutes.millisecondsLong
                    ) { // on last track, near the end of the book
                        // Any earlier pending job is cancelled first, so at most one job is
                        // waiting.
                        idleJob?.cancel()
                        idleJob = MainScope().launch {
                            delay(
                                30.seconds.millisecondsLong
                            )
                            // The user settings are read after the delay, so changes made during
                            // the 30 s are honoured.
                            if (appStore.state.userState.currentUser?.autoCompleteBook == true) {
                                appStore.dispatch(
                                    BookRequest.MarkBookFinished(hashSetOf(id), true)
                                )
                            }
                            if (appStore.state.userState.currentUser?.autoDeleteBook == true) {
                                appStore.dispatch(
                                    FileManagementRequest.DeleteAllSelectedBooksData(
                                        hashSetOf(id)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read-only view of _currentTrackState.
     */
    override val currentTrackState: StateFlow<TrackListState>
        get() = _currentTrackState
}

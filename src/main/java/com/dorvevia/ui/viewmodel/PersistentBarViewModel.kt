/*
 * Drives the persistent now-playing bar and its bottom sheet, exposing scaffold state, title,
 * subtitle, artwork URL and play/pause icon as StateFlows. Three sources feed them. The audio
 * service's playback-state LiveData sets the icon and a private playing flag. Its now-playing
 * metadata sets the title. The store's activeBooks slice shows or hides the bar and sets subtitle
 * and artwork. LiveData observers are bound to the supplied lifecycleOwner, and all three
 * registrations are removed in onCleared. playPause uses the cached playing flag to choose between
 * pause and play.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.dorvevia.ui.viewmodel

import androidx.compose.material.ExperimentalMaterialApi
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.state.ActiveBookState
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.kracken.Store
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.redux.AppState
import com.dorvevia.ui.components.core.BSABottomSheetScaffoldState
import com.dorvevia.ui.components.core.BSABottomSheetState
import com.dorvevia.ui.components.core.BSABottomSheetValue
import com.cydevan.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PersistentBarViewModel(
    val lifecycleOwner: LifecycleOwner,
    private val appStore: Store<AppState>,
    private val audioServiceConnection: AudioServiceConnector
): ViewModel(), SheetManager {

    /**
     * Starts visible with a collapsed sheet. Later updates use data-class copy, so the same
     * bottomSheetState object is kept, and expandSheet and collapseSheet act on it.
     */
    private val _state = MutableStateFlow<BSABottomSheetScaffoldState>(BSABottomSheetScaffoldState(
        persistentBarVisible = true,
        BSABottomSheetState(
            initialValue = BSABottomSheetValue.Collapsed
        ),
        snackbarHostState = SnackbarHostState()
    ))
    val state: StateFlow<BSABottomSheetScaffoldState> get() = _state

    private val _subtitle = MutableStateFlow<String>("")
    val subtitle: StateFlow<String> get() = _subtitle

    private val _title = MutableStateFlow<String>("")
    val title: StateFlow<String> get() = _title

    private val _imageUrl = MutableStateFlow<String?>(null)
    val imageUrl: StateFlow<String?> get() = _imageUrl

    private var _isPlaying = MutableStateFlow<Boolean>(false)

    private var _playRes = MutableStateFlow<Int>(R.drawable.ic_nowplaying_play)
    val playIconRes: StateFlow<Int> get() = _playRes

    /**
     * Seeded from the store at construction and empty when no book is playing; afterwards only
     * activeBookObserver changes it.
     */
    private var _bookId = MutableStateFlow<String>(appStore.state.activeBooks.playingBook.book?.bookId ?: "")

    /**
     * Only PAUSED and PLAYING change the icon and the flag; buffering, stopped and other states
     * leave the last values in place.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        when (it.state) {
            PlaybackStateCompat.STATE_PAUSED -> {
                _playRes.value = R.drawable.ic_nowplaying_play
                _isPlaying.value = false
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                _playRes.value = R.drawable.ic_nowplaying_pause
                _isPlaying.value = true
            }
        }
    }

    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        // The book title comes from the store, not the metadata. The track number comes from a
        // custom long key, which MediaMetadataCompat reports as 0 when absent.
        _title.value = appStore.state.activeBooks.playingBook.book?.title + " - Track " + it.getLong("com.dorvevia.player.meta.TRACK_NUMBER")
    }

    private val activeBookObserver = object: StoreSubscriber<ActiveBookState> {
        // A missing active product hides the bar and clears the book id, but only when the bar is
        // visible. An AudioBook shows the bar and refreshes id, author and artwork. Any other
        // product type changes nothing.
        override fun onNewState(state: ActiveBookState) {
            val product = state.playingBook.book?.activeProduct
            if (product == null) {
                if (_state.value.persistentBarVisible == true) {
                    _state.value = _state.value.copy(persistentBarVisible = false)
                    _bookId.value = ""
                }
            } else if (product is AudioBook) {
                _bookId.value = state.playingBook.book!!.bookId
                if (_state.value.persistentBarVisible == false) {
                    _state.value = _state.value.copy(persistentBarVisible = true)
                }

                _subtitle.value = state.playingBook.book!!.author
                _imageUrl.value = state.playingBook.book!!.imageUrl.url
            }
        }
    }

    init {
        audioServiceConnection.playbackState.observe(lifecycleOwner, playbackStateObserver)
        audioServiceConnection.nowPlaying.observe(lifecycleOwner, mediaMetadataObserver)
        // The subscription is narrowed to the activeBooks slice, with skipRepeats applied to that
        // selection.
        appStore.subscribe(activeBookObserver) { state ->
            state.select { it.activeBooks }.skipRepeats()
        }
    }

    /**
     * Relies on the last PLAYING or PAUSED update. Until one arrives the flag is false, so the
     * first tap sends play.
     */
    fun playPause() {
        if (_isPlaying.value) {
            audioServiceConnection.transportControls.pause()
        } else {
            audioServiceConnection.transportControls.play()
        }
    }

    /**
     * Both act on the sheet state held by the current scaffold state and suspend until that call
     * returns.
     */
    override suspend fun expandSheet() {
        _state.value.bottomSheetState.expand()
    }
    override suspend fun collapseSheet() {
        _state.value.bottomSheetState.collapse()
    }

    override fun onCleared() {
        super.onCleared()
        audioServiceConnection.playbackState.removeObserver(playbackStateObserver)
        audioServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        appStore.unsubscribe(activeBookObserver)
    }
}

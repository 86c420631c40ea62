/*
 * Tracks the Cast framework's connection state for a cast button and decides whether the route
 * chooser should open. The constructor builds a selector for live-audio and remote-playback
 * routes. It then tries to register this object as a listener on the shared CastContext.
 * onCastStateChanged maps each Cast integer into CastingState and posts it to private LiveData,
 * which shouldShowChooserFragment reads. onCleared removes the listener only when registration
 * succeeded.
 */
package com.dorvevia.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

class MediaRouteViewModel(context: Context) : ViewModel(), CastStateListener {

    /**
     * Written only through postValue, which hands the value to the main thread, so a read just
     * after a callback can still see the previous state.
     */
    private var castingStateLiveData = MutableLiveData(CastingState.UNKNOWN)

    var isCastingAvailable = false
        private set

    internal val mDialogFactory: MediaRouteDialogFactory =  MediaRouteDialogFactory.getDefault()
    internal val mSelector: MediaRouteSelector
    private var mCastContext: CastContext? = null

    init {
        mSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()

        // The flag is set first and reset if getSharedInstance or listener registration throws.
        // mCastContext is stored only after both succeed, so onCleared never removes a listener
        // that was never added.
        try {
            isCastingAvailable = true
            val castContext = CastContext.getSharedInstance(context)
            castContext.addCastStateListener(this)
            mCastContext = castContext
        } catch (e: Exception) {
            isCastingAvailable = false
        }
    }

    override fun onCleared() {
        mCastContext?.removeCastStateListener(this)
        super.onCleared()
    }


    /**
     * True for NOT_CONNECTED, UNKNOWN and NO_DEVICES_AVAILABLE, so the initial UNKNOWN shows the
     * chooser; CONNECTING and CONNECTED give false.
     */
    fun shouldShowChooserFragment(): Boolean {
        return castingStateLiveData.value == CastingState.NOT_CONNECTED ||
                castingStateLiveData.value == CastingState.UNKNOWN ||
                castingStateLiveData.value == CastingState.NO_DEVICES_AVAILABLE
    }

    override fun onCastStateChanged(castState: Int) {
        // Any integer outside the four handled Cast states becomes UNKNOWN.
        val updatedCastState = when(castState) {
            CastState.NO_DEVICES_AVAILABLE -> CastingState.NO_DEVICES_AVAILABLE
            CastState.NOT_CONNECTED -> CastingState.NOT_CONNECTED
            CastState.CONNECTING -> CastingState.CONNECTING
            CastState.CONNECTED -> CastingState.CONNECTED
            else -> CastingState.UNKNOWN
        }
        castingStateLiveData.postValue(updatedCastState)
    }

    /**
     * Ignores modelClass and always builds a MediaRouteViewModel, so a request for any other class
     * fails at the caller's unchecked cast.
     */
    class Factory(val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            return MediaRouteViewModel(context) as T
        }
    }

    enum class CastingState {
        CONNECTED,
        CONNECTING,
        NOT_CONNECTED,
        NO_DEVICES_AVAILABLE,
        UNKNOWN
    }
}

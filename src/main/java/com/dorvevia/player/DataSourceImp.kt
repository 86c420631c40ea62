/*
 * Builds the media browse tree from the store's library state and reports license errors back to
 * the store as messages. mediaIdToChildren is keyed by parent media id: "/" holds one browsable
 * Library item with id "__PURCHASED__", and "__PURCHASED__" holds one playable item per audiobook.
 * MediaService reads browsTree and the METADATA_FLAGS long to build browser items.
 */
package com.dorvevia.player

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat

import com.dorvevia.domain.actions.GenericMessage
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.UserLibraryState
import com.dorvevia.kracken.Store
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.player.timereport.TimeReportPlayer
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message

import kotlinx.coroutines.flow.MutableStateFlow

class DataSourceImp(
    private val appStore: Store<AppState>,
    timeReportAppBoot: TimeReportPlayer
) :
    PlayerDataImp(appStore, timeReportAppBoot),
    PlayerDataSource {

    override fun emitLicenseErrorMessage(licenseError: DRMLicenseError) {
        appStore.dispatch(GenericMessage(Message.DRMPlayerError(licenseError)))
    }

    /**
     * This is the same map instance that createRootTree emits into browsTree, so later in-place
     * changes show through browsTree.value without a new emission.
     */
    private val mediaIdToChildren = LinkedHashMap<String, MutableList<MediaMetadataCompat>>()
    override val browsTree: MutableStateFlow<Map<String, List<MediaMetadataCompat>>> =
        MutableStateFlow(emptyMap())

    private val userLibraryObserver = object : StoreSubscriber<UserLibraryState> {
        override fun onNewState(state: UserLibraryState) {
            // Only a finished load is applied; any other loading state leaves the tree as it was.
            if (state.loadingState == LoadingState.FINISHED) {
                updateTreeBooks(state)
            }
        }
    }

    init {
        // Applies the state already in the store, because the subscription below reports only
        // later changes. This init block sits after the fields it uses, so they are already set.
        userLibraryObserver.onNewState(appStore.state.userLibrary)
        appStore.subscribe(
            userLibraryObserver,
            {
                // skipRepeats keeps an equal library state from rebuilding the tree again.
                it.select { appState -> appState.userLibrary }.skipRepeats()
            }
        )
    }

    private fun createRootTree() {
        val curLibRootMap = mediaIdToChildren["/"] ?: mutableListOf()
        MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__PURCHASED__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Library")
            putLong(
                "com.dorvevia.android.media.METADATA_FLAGS",
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong()
            )
        }.build().let {
            curLibRootMap.add(it)
        }

        mediaIdToChildren["/"] = curLibRootMap

        // When this is reached from updateTreeBooks the "/" entry already exists, so the nested
        // call fills the book list without re-entering createRootTree.
        if (appStore.state.userLibrary.allUserBooks.isNotEmpty()) {
            updateTreeBooks(appStore.state.userLibrary)
        }
        browsTree.tryEmit(mediaIdToChildren)
    }

    fun updateTreeBooks(userLibrary: UserLibraryState) {
        // The first call builds "/" before any books are added.
        if (mediaIdToChildren.isEmpty()) {
            createRootTree()
        }

        createUserPurchasedRoot(userLibrary)
    }

    private fun createUserPurchasedRoot(userLibrary: UserLibraryState) {
        val curLibRootMap =
            mediaIdToChildren["__PURCHASED__"] ?: mutableListOf()
        val userPurchaseBooks = userLibrary.audioBooks.map {
            it.mapToMediaItem()
        }

        // curLibRootMap is the stored list itself, so removing its own contents empties it, and
        // the new books replace the old ones rather than being appended.
        curLibRootMap.removeAll(mediaIdToChildren["__PURCHASED__"] ?: emptyList())
        curLibRootMap.addAll(userPurchaseBooks)
        mediaIdToChildren["__PURCHASED__"] = curLibRootMap
    }

    /**
     * The active product's sku becomes the media id, and the item is flagged playable, unlike the
     * browsable Library root.
     */
    private fun BookDao.mapToMediaItem(): MediaMetadataCompat {
        val metadata =
            MediaMetadataCompat
                .Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, activeProduct.sku)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, runtime.value)
                .putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    BookArtContentProvider.mapUri(Uri.parse(imageUrl.toString())).toString()
                )
                .putLong(
                    "com.dorvevia.android.media.METADATA_FLAGS",
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                )
                .build()
        return metadata
    }
}

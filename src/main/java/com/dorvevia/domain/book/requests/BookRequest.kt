package com.dorvevia.domain.book.requests

import co.touchlab.kermit.Logger
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.save
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.TimeSpan
import migrations.Bookmark

// Request types for bookmarks, book "about" data and audio sync data,
// with their actions and messages.
class BookRequest {

    data class BookAboutSuccess(
        val bookData: BookDao,
        val aboutBookType: AboutBookType
    ) : Action

    class FetchAudioSyncData(val bookId: String) : Request {

        object Failure : Action
        data class Success(override val message: Message.SyncBookLocation) : MessageAction

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // This throws if no state is available.
            val appState = state(null)!!
            // A failed fetch is handled the same as having no stored position, so both end in
            // Failure.
            val syncLocationResponse = when (val result = api.fetchSyncPosition(bookId)) {
                is Ok -> result.value
                is Err -> null
            }

            // Only offer a sync when the stored position came from another device
            val message = syncLocationResponse?.takeIf {
                appState.platformState.deviceID != it.deviceId
            }?.run {
                // Tracks are matched by name, not id; if no track matches, a warning is logged and
                // Failure is dispatched.
                val track = appState.activeBooks.playingBook.trackListState.tracks.firstOrNull {
                    it.name == trackName
                }

                if (track != null) {
                    val sync = PlayTime(
                        (elapsedTime * TimeSpan.fromSeconds(1).millisecondsLong).toLong()
                    )
                    Success(
                        Message.SyncBookLocation(
                            device,
                            track,
                            sync,
                            appState.userState.currentUser?.askToSync ?: false
                        )
                    )
                } else {
                    Logger.w { "There should have been a track returned book: ${appState.activeBooks.playingBook.book?.bookId}, trackName: $trackName" }
                    null
                }
            }

            if (message == null) {
                dispatch(Failure)
            } else {
                dispatch(message)
            }
        }
    }

    class AddBookmark(
        val playTime: PlayTime,
        private val trackId: String
    ) : Request {

        data class Success(val newBookmark: BookmarkDao, val isBookmarkCreatedAtSortAsc: Boolean) :
            Action

        data class BookmarkCreatedToast(override val message: Message.BookmarkCreated) : MessageAction

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val appState = state(null)!!

            val trackName = appState.activeBooks.playingBook.trackListState.tracks.firstOrNull {
                it.id == trackId
            }?.label ?: throw IllegalStateException("Track Label should be defined on the playing book")
            // With no current user this returns without saving or dispatching anything. The track
            // lookup above runs first, so a missing track still throws.
            val currentUser = appState.userState.currentUser ?: return
            val isBookmarkCreatedAtSortAsc =
                currentUser.isBookmarkCreatedAtSortAsc
            val bookId = appState
                .activeBooks.playingBook.book?.id
                ?: throw IllegalStateException("The playing book cannot be null")

            // Success carries what save returns, converted by toDao, rather than this id -1
            // object.
            val bookmark = Bookmark(
                id = -1,
                trackId,
                playTime,
                trackName,
                DateTimeTz.nowLocal(),
                note = "",
                bookId
            )
            dispatch(
                Success(
                    bookmark.save(db).toDao(),
                    isBookmarkCreatedAtSortAsc
                )
            )
            // The toast is dispatched only after save and Success complete, so a throwing save
            // produces no toast.
            dispatch(BookmarkCreatedToast(Message.BookmarkCreated))
        }
    }
}

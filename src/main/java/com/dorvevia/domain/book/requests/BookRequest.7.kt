package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.Request
import com.soywiz.klock.DateTime

class BookRequest {

    class RemoveBookmarks(
        private var bookmarkIds: List<Long> = emptyList()
    ) : Request {

        data class Success(val bookmarks: List<Long>) : Action

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Without explicit ids, remove the bookmarks selected on the playing book
            if (bookmarkIds.isEmpty()) {
                // The resolved ids are stored back in bookmarkIds, so running this request again
                // reuses them instead of re-reading the selection. With nothing selected, the list
                // stays empty.
                bookmarkIds = state(null)?.activeBooks?.playingBook?.bookmarkState?.bookmarks
                    ?.filter { it.isSelected }
                    ?.map { it.id }
                    .orEmpty()
            }

            db.bookmarkQueries.delete(bookmarkIds)
            dispatch(Success(bookmarkIds))
        }

    }

    /**
     * Request to write the current playing positions to the DB
     */
    class SavePlayPosition(
        val position: PlayTime,
        val trackId: String,
        val bookId: Long
    ) : Request {

        /**
         * @param bookId  The book which the playPosition was updated on
         * @param playProgress The updated global play position
         */
        data class Success(val bookId: Long, val playProgress: GlobalPlayProgress) : Action

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws IllegalStateException when no state is available.
            val state = state(null) ?: error("State should not be null")
            // Progress comes from the playing book's track list, so trackId must belong to that
            // book. When it can't be computed, the DB write and the Success dispatch are both
            // skipped.
            val playProgress = calculateTotalPlayPos(state.activeBooks.playingBook) ?: return
            db.bookQueries.updatePlayingBookPlayPosition(
                playingTrackId = trackId,
                position = position,
                lastUpdate = DateTime.now(),
                progress = playProgress.bookPlayPosition,
                id = bookId
            )

            dispatch(Success(bookId, playProgress))
        }

        /**
         * Calculates the accurate global play position based on the [ActiveBook] state
         */
        private fun calculateTotalPlayPos(activeBook: ActiveBook): GlobalPlayProgress? {
            val book = activeBook.book
            val bookRuntime: PlayTime = book?.runtime ?: return null

            // Find the current track to get it's sortOrder
            val currentTrack = activeBook.trackListState.tracks.firstOrNull { it.id == trackId }
            // sortOrder is 1-based, so the first track gives index 0. If trackId is not in the
            // playing book's list, nothing is saved or dispatched.
            val currentTrackIndex = currentTrack?.sortOrder?.minus(1) ?: return null

            return when (currentTrackIndex) {
                // On the first track, the global position equals the track position.
                0 -> GlobalPlayProgress(
                    bookRuntime,
                    position, position.div(bookRuntime).toFloat()
                )

                else -> {
                    // Find the total runtime of all tracks before the current playing track
                    val previousTrackRuntime =
                        activeBook.trackListState.tracks
                            .take(currentTrackIndex)
                            .map { it.runtime }
                            .reduceOrNull { acc: PlayTime, playTime: PlayTime ->
                                playTime.plus(acc)
                            } ?: return null
                    // The book play progress in percent
                    val totalPercent = previousTrackRuntime.plus(position).div(bookRuntime)

                    GlobalPlayProgress(
                        bookRuntime,
                        previousTrackRuntime.plus(position),
                        totalPercent.toFloat()
                    )
                }
            }
        }
    }
}

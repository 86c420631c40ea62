/*
 * Runs a one-time, per-user refresh of library book fields: unless a stored UPDATE_LIBRARY_VALUES
 * event exists for the current user, it fetches the remote library, rewrites metadata for books
 * already stored locally, records the event, then dispatches a library fetch with the last
 * filters. A missing user, an existing event or a failed API call ends execution with no writes.
 */
package com.dorvevia.domain

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.LibraryBookResponse
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.soywiz.klock.DateTime

private const val MESSAGE_NAME = "UPDATE_LIBRARY_VALUES"

class UpdateLibraryMessageRequest : Request {

    override suspend fun execute(
        state: suspend (((Action) -> Boolean)?) -> AppState?,
        dispatch: suspend (Action) -> Unit,
        db: BlackstoneDB,
        api: RestApi,
        extras: Map<String, Any>,
    ) {
        val currentState = state(null)!!
        val userId = currentState.userState.currentUser?.id ?: return

        // check if we already have an "update" message stored in the db
        val recentMessageRequest = db.messageEventQueries.select(MESSAGE_NAME, userId).executeAsOneOrNull()

        // An existing event row marks the refresh as done for this user, so nothing runs again.
        if (recentMessageRequest != null) {
            return
        }

        val localBookSKUs = db.bookQueries.fetchAllUserBookSKUs(userId).executeAsList()
        // A failed call returns before the event is inserted, so a later execute retries.
        val books = when (val result = api.library()) {
            is Ok -> result.value
            is Err -> return
        }

        // sku to book response
        val libraryMap = books.map { it.sku to it }.toMap()
        val remoteBookSKUs = books.map { it.sku }

        // get by the books we dont have locally
        val toCreateAndUpdate = remoteBookSKUs.subtract(localBookSKUs.toSet())
        // These are remote SKUs that are also stored locally, e.g. remote {A,B,C} and local
        // {B,C,D} leave {A} above and {B,C} here; A is not written by this request.
        val toUpdate = remoteBookSKUs.subtract(toCreateAndUpdate.toSet())

        // This runs before the insert, so a throw here leaves no event stored.
        updateLibraryBookDbValues(toUpdate, libraryMap, userId, db)

        // store the "message", so it doesnt come around again
        db.messageEventQueries.insert(MESSAGE_NAME, 1, userId, DateTime.now())

        // dispatch a new library fetch
        val lastFilterConfig = BookRequest.FetchUserLibrary(
            libraryFilters = currentState.userLibrary.lastFilterConfig
        )
        dispatch(lastFilterConfig)
    }

    private suspend fun updateLibraryBookDbValues(
        toUpdate: Set<String>,
        libraryMap: Map<String, LibraryBookResponse>,
        userId: String,
        db: BlackstoneDB,
    ) {
        toUpdate.forEach { sku ->
            val bookResponse = libraryMap[sku]

            bookResponse?.also {
                // Each SKU gets its own transaction; a null series is stored as an empty string.
                db.transaction {
                    db.bookQueries.updateLibraryBook(
                        runtime = it.runtime,
                        author = it.author,
                        series = it.series ?: "",
                        hasDrm = it.isDrm,
                        releaseDate = it.releaseDate,
                        imageUrl = it.imageUrl.url,
                        userId = userId,
                        sku = it.sku,
                    )
                }
            }
        }
    }
}

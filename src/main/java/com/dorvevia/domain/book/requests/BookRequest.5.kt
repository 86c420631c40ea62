package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.LibrarySort
import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.RuntimeFilter
import com.dorvevia.db.StorageFilters
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

// Request and action types for loading the user's library and the user's customer reviews of a book,
// plus the library filter settings used by the library request.
class BookRequest {

    data class LibraryFilters(
        val isUserRefresh: Boolean = false,
        val runtimeFilter: RuntimeFilter? = null,
        val storageFilter: StorageFilters = StorageFilters.ALL,
        val progressFilter: ProgressFilters = ProgressFilters.ALL,
        val seriesFilter: String? = null,
        val searchValue: String? = null,
        val isAsc: Boolean = false,
        val librarySort: LibrarySort = LibrarySort.RECENT,
    ) {
        fun isInDefaultState(): Boolean {
            // isUserRefresh, isAsc and librarySort are not compared, so any sort order or
            // direction still counts as the default state; only the five filter fields decide it.
            return storageFilter == StorageFilters.ALL &&
                searchValue == null &&
                progressFilter == ProgressFilters.ALL &&
                seriesFilter == null &&
                runtimeFilter == null
        }
    }

   class FetchUserLibrary(
      private val libraryFilters: LibraryFilters
    ) : Request {

        /**
         * Carries back the filters the request was built with, so the result can be paired with
         * those settings.
         */
        data class Success(
            val ownedUserBooks: List<BookDao>,
            val allUserBooks: List<BookDao>,
            val libraryFilters: LibraryFilters,
            val isFinishedLoading: Boolean
        ) : Action
    }

    class FetchUserReviews(private val bookId: String, private val aboutBookType: AboutBookType) : Request {

        override suspend fun execute(
            state: suspend ((Action) -> Boolean) -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any?>
        ) {
            val result = api.fetchAllReviews(bookId)

            // Exactly one action is dispatched per execute: Success with every review converted,
            // or Failure with the message built from the error. An empty review list still yields
            // Success.
            val action = when (result) {
                is Ok -> {
                    val customerReviews = result.value.reviews.map {
                        it.toDao()
                    }
                    // aboutBookType is passed through unchanged, so whoever handles Success knows
                    // which AboutBookType the request was made with.
                    Success(customerReviews, aboutBookType)
                }
                is Err -> Failure(result.error.defaultErrorHandler())
            }

            dispatch(action)
        }

        data class Success(val customerReviews: List<CustomerReviewDao>, val aboutBookType: AboutBookType) : Action
        data class Failure(override val message: Message) : MessageAction
    }
}

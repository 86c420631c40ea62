/*
 * Three request types fetch store data: each reads app state through the state function, calls the
 * RestApi and dispatches a Success or Failure action for reducers to apply. FetchStoreCategories
 * loads the category list and then dispatches FetchStoreCategoryData for category 0.
 * FetchStoreCategoryData and FetchSearchResults first make sure the wishlist is in state, so each
 * hit can be flagged with its wishlist membership. API errors become a Message through
 * defaultErrorHandler, carried by a MessageAction.
 */
package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.SearchResultDao
import com.dorvevia.domain.book.model.StoreCategoryDao
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.book.reducers.RESET_SEARCH
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

class StoreRequest {

    class FetchStoreCategories : Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // The network call is skipped once categories are FINISHED, but category 0's data is
            // still requested below.
            if (state(null)!!.storeCategories.loadingState != LoadingState.FINISHED) {
                when (val result = api.storeCategories()) {
                    is Ok -> dispatch(Success(categories = result.value.map { it.mapToBookDao() }))
                    is Err -> {
                        dispatch(Failure(message = result.error.defaultErrorHandler()))
                        // Returning here means no category-data fetch is dispatched after a failed
                        // category load.
                        return
                    }
                }
            }
            // Id 0 is requested whatever ids the API returned; FetchStoreCategoryData needs a
            // category with that id in state, or its checkNotNull throws.
            dispatch(FetchStoreCategoryData(categoryId = 0))
        }

        data class Success(val categories: List<StoreCategoryDao>) : Action

        data class Failure(override val message: Message) : MessageAction
    }

    class FetchStoreCategoryData(
        private val categoryId: Int,
        private val page: Int = 0,
        private val hitsPerPage: Int = 50
    ) : Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Throws IllegalStateException with this message when no category in state has the
            // requested id.
            val storeCategory = checkNotNull(
                state(null)!!
                    .storeCategories
                    .categories
                    .firstOrNull { category -> category.categoryId == categoryId }
            ) { "category cannot be null when fetching a category" }
            // A category holding a single book shows its about-book data instead of a hit list:
            // the about fetch is dispatched only if not yet loaded, and the method returns either
            // way without calling the store category endpoint.
            if (storeCategory.book != null) {
                if (storeCategory.bookAbout.book == null) {
                    dispatch(BookRequest.FetchBookAbout(
                        bookId = storeCategory.book.bookId,
                        aboutBookType = AboutBookType.BROWSE_EMBEDDED
                    ))
                }
                return
            }

            // The same category is looked up again from a fresh state read, with a null-safe check
            // below.
            val category = state(null)!!
                .storeCategories
                .categories
                .firstOrNull { it.categoryId == categoryId }
            // Only a finished first page is skipped; page > 0 always fetches, so paging can
            // continue after the first load.
            if (category?.loadingState == LoadingState.FINISHED && page == 0) return

            // Make sure the wishlist is loaded so the hits can be flagged as wishlisted
            val updatedState = if (state(null)!!.wishlist.books.isEmpty()) {
                dispatch(WishlistRequest.FetchWishlist())
                // The state call gets a predicate matching the wishlist fetch's Success or
                // Failure, and the wishlist is read from the state it returns.
                state { it is WishlistRequest.FetchWishlist.Success || it is WishlistRequest.FetchWishlist.Failure }
            } else {
                state(null)
            }

            emitCategoryDataWithWishlistData(
                api,
                updatedState!!
                    .wishlist
                    .books
                    .map(BookDao::bookId),
                dispatch
            )
        }

        /**
         * Each hit is flagged by a linear search of the wishlist ids, and the dispatched page
         * comes from the response, not from the requested page.
         */
        private suspend fun emitCategoryDataWithWishlistData(
            api: RestApi,
            wishlistBookIds: List<String>,
            dispatch: suspend (Action) -> Unit
        ) {
            val action: Action = when (val result = api.storeCategory(
                categoryId = categoryId,
                page = page,
                hitsPerPage = hitsPerPage
            )) {
                is Ok -> Success(
                    categoryId = categoryId,
                    categoryBookData = result.value.hits.map { book ->
                        book.mapToBookDao(inWishlist = wishlistBookIds.any { it == book.bookId })
                    },
                    page = result.value.page
                )
                is Err -> Failure(result.error.defaultErrorHandler())
            }
            dispatch(action)
        }

        data class Failure(override val message: Message) : MessageAction

        data class Success(
            val categoryId: Int,
            val categoryBookData: List<SearchResultDao>,
            val page: Int
        ) : Action
    }

    class FetchSearchResults(
        private val searchQuery: String,
        private val page: Int = 0,
        private val hitsPerPage: Int = 25
    ) : Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // An empty query makes no API call: it dispatches an empty Success whose nbPages is
            // RESET_SEARCH, with the query, page and hitsPerPage fixed at "", 0 and 25.
            when (searchQuery.isEmpty()) {
                true -> dispatch(
                    Success(
                        hits = emptyList(),
                        searchQuery = "",
                        page = 0,
                        hitsPerPage = 25,
                        nbPages = RESET_SEARCH
                    )
                )
                false -> {
                    // Make sure the wishlist is loaded so the hits can be flagged as wishlisted
                    val updatedState = if (state(null)!!.wishlist.books.isEmpty()) {
                        dispatch(WishlistRequest.FetchWishlist())
                        state { it is WishlistRequest.FetchWishlist.Success || it is WishlistRequest.FetchWishlist.Failure }
                    } else {
                        state(null)
                    }
                    dispatchSearchResultsWithWishlistData(
                        api,
                        updatedState!!.wishlist.books.map(BookDao::bookId).toHashSet(),
                        state,
                        dispatch
                    )
                }
            }
        }

        private suspend fun dispatchSearchResultsWithWishlistData(
            api: RestApi,
            wishlistBookIds: HashSet<String>,
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit
        ) {
            val searchResults = state(null)!!.searchResults
            // Paging past the last page of the same query is stopped: with nbPages 3, page 3 gives
            // 4 > 3 and returns, while page 2 gives 3 and fetches. A different query than the
            // stored one always fetches.
            if (page + 1 > searchResults.nbPages && searchQuery == searchResults.searchQuery) return

            val action: Action = when (val result = api.search(searchQuery, page, hitsPerPage)) {
                is Ok -> Success(
                    hits = result.value.hits.map { book -> book.mapToBookDao(inWishlist = wishlistBookIds.contains(book.bookId)) },
                    searchQuery = result.value.query,
                    page = result.value.page,
                    hitsPerPage = hitsPerPage,
                    nbPages = result.value.nbPages
                )
                is Err -> Failure(result.error.defaultErrorHandler())
            }
            dispatch(action)
        }

        /**
         * hitsPerPage is copied from the request, while searchQuery, page and nbPages come from
         * the API response.
         */
        data class Success(
            val hits: List<SearchResultDao>,
            val searchQuery: String,
            val page: Int,
            val hitsPerPage: Int,
            val nbPages: Int
        ) : Action

        data class Failure(override val message: Message) : MessageAction
    }
}

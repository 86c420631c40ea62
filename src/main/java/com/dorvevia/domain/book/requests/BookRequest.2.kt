package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.mapToDbBook
import com.dorvevia.db.save
import com.dorvevia.domain.book.model.mapToBookDao
import com.dorvevia.domain.book.purchase.PurchaseRequests
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import migrations.Book

object BookRequest {

    /**
     * Fetches the book about data from the database (when a sku is given) and from the api,
     * saves it if the book is already stored, and then triggers [FetchUserReviews]
     * @property bookId the bookId of the book to be fetched. Can be null
     * @property sku the book skuId of the book to be fetched
     * @property aboutBookType the [AboutBookType] of the book
     */
    class FetchBookAbout(
        private var bookId: String? = null,
        private val sku: String? = null,
        private val aboutBookType: AboutBookType
    ) : Request {
        init {
            check(!(bookId == null && sku == null)) {
                "either the bookId or the sku must be passed in to fetch book about info"
            }
        }

        override suspend fun execute(
            state: suspend ((Action) -> Boolean)?.() -> AppState,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any?>
        ) {
            // With no bookId, it is derived from the sku by dropping its first two characters, so
            // a sku of "xy123" gives "123". The init check guarantees one of the two is set.
            if (bookId == null) bookId = sku?.drop(2)
            val appState = state()
            var dbBook: Book? = null
            if (sku != null) {
                // Throws if there is no current user when a sku is given.
                dbBook = db.bookQueries.fetchByBookSKU(sku, appState.userState.currentUser!!.id)
                    .executeAsOneOrNull()
                // Stored data is dispatched before the network call so it can be shown first; the
                // api result later replaces it.
                if (dbBook != null) {
                    dispatch(BookAboutSuccess(dbBook.mapToBookDao(), aboutBookType = aboutBookType))
                }
            }
            when (val aboutBookResult = api.about(bookId!!)) {
                is Err -> {
                    val message = aboutBookResult.error.defaultErrorHandler()
                    dispatch(
                        Failure(
                            bookId!!,
                            message
                        )
                    )
                }
                is Ok -> {
                    val book = aboutBookResult.value
                    if (dbBook == null) {
                        val wishlistState = state().wishlist
                        // The property is copied into a local val so the lambda below sees a
                        // fixed, non-null value.
                        val bookId = bookId!!
                        val bookDao = book.mapToBookDao(
                            bookId,
                            wishlistState.books.any { it.bookId == bookId })
                        dispatch(BookAboutSuccess(bookDao, aboutBookType))

                        dispatch(
                            PurchaseRequests.FetchSkuPriceData(
                                bookDao.products
                                , aboutBookType = aboutBookType
                            )
                        )
                    } else {
                        // For a book already stored, the api response is merged into the existing
                        // row and saved. Only unstored books are left unsaved and trigger a price
                        // fetch.
                        val updatedBook = save(book.mapToDbBook(dbBook), db = db)
                        dispatch(
                            BookAboutSuccess(
                                updatedBook.mapToBookDao(bookAboutResponse = book),
                                aboutBookType = aboutBookType
                            )
                        )
                    }
                }
            }
            // This runs after both the error and success branches, so user reviews are requested
            // even when the about call fails.
            dispatch(FetchUserReviews(bookId!!, aboutBookType))
        }

        data class Failure(val bookId: String, override val message: Message) : MessageAction
    }

}

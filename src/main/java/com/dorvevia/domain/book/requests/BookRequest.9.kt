package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.CustomerReviewDao
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.CustomerReviewRequest
import com.dorvevia.networking.data.SyncLocationRequest
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

class BookRequest {

    class SetAudioSyncData(
        val position: PlayTime,
        val trackId: String,
        val bookId: Long
    ) : Request {
        override suspend fun execute(
            state: SuspendableStateProvider,
            dispatch: Dispatch,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Every early return here ends the request without dispatching Success or Failure: no
            // state, no signed-in user, no matching track, or a book not in the user's library.
            val appState = state(null) ?: return
            val currentUser = appState.userState.currentUser ?: return

            val deviceName = appState.platformState.deviceName
            // The track is matched by id among this book's tracks only. If none matches, no sync
            // request is sent.
            val trackName =
                db.trackQueries.getAllForBook(bookId).executeAsList().find { it.id == trackId }?.name
            // Look up the book's catalog id in the user library.
            val owid = appState.userLibrary.allUserBooks.find { it.id == bookId }?.bookId ?: return

            // Send Sync Request.
            val request =
                trackName?.let {
                    // The position is sent as seconds in a float.
                    SyncLocationRequest(
                        trackName,
                        position.toSecondFloat(),
                        owid,
                        deviceName
                    )
                } ?: return
            val result = api.setSyncLocation(request)

            when (result) {
                is Ok -> {
                    dispatch(Success)
                }
                is Err -> {
                    dispatch(Failure)
                }
            }
        }

        object Success : Action

        object Failure : Action
    }

    class SubmitUserReview(
        private val bookId: String,
        private val bookTitle: String,
        private val reviewDao: CustomerReviewDao,
        val aboutBookType: AboutBookType
    ) : Request {
        override suspend fun execute(
            state: SuspendableStateProvider,
            dispatch: Dispatch,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Unlike SetAudioSyncData, this requires state and a signed-in user, and throws rather
            // than returning if either is null.
            val appState = state(null)!!
            val currentUser = appState.userState.currentUser!!

            // Demo accounts never reach the API. They get a Failure carrying a fixed message.
            if (currentUser.isDemoAccount()) {
                val action = Failure(Message.CannotReviewFromDemoAccount, aboutBookType)
                dispatch(action)
                return
            }
            val request = reviewDao.mapToCustomerReviewRequest()
            val userReviewResult = api.setUserReview(bookId, request)

            // Errors are turned into a user-facing message by defaultErrorHandler.
            val action: Action = when (userReviewResult) {
                is Ok -> Success(bookId, reviewDao, aboutBookType)
                is Err -> Failure(defaultErrorHandler(userReviewResult.error), aboutBookType)
            }

            dispatch(action)

            // The success message is dispatched only after Success, and never on failure.
            if (action !is Success) return

            dispatch(SuccessMessage(Message.SubmitReviewSuccess(bookTitle), aboutBookType))
        }

        data class Success(
            val bookId: String,
            val customerReviews: CustomerReviewDao,
            val aboutBookType: AboutBookType
        ) : Action

        data class SuccessMessage(
            override val message: Message.SubmitReviewSuccess,
            val aboutBookType: AboutBookType
        ) : MessageAction

        data class Failure(override val message: Message, val aboutBookType: AboutBookType) :
            MessageAction

        private fun CustomerReviewDao.mapToCustomerReviewRequest() = CustomerReviewRequest(
            nickname = nickname,
            title = title,
            detail = detail,
            overallPerformance = overallPerformance,
            narration = narration,
            story = story
        )
    }
}

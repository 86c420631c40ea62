/*
 * Turns selected dispatched actions into analytics calls and passes every action on unchanged. The
 * middleware is curried: dispatch and state are fixed first, then next, then each action. A `when`
 * picks the event type and builds parameters from the action's payload. Preference updates are
 * handled differently: they read the current user from state inside a coroutine and push that
 * user's properties.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.kracken.Dispatch
import com.dorvevia.redux.AppState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AnalyticsMiddleware(
    val service: AnalyticsService
) :
    Middleware<AppState> {
    override fun invoke(
        dispatch: Dispatch,
        state: suspend (((Action) -> Boolean)?) -> AppState
    ): (Dispatch) -> Dispatch {
        // The outer lambda receives the next dispatcher and returns the per-action handler, so
        // analytics calls happen before the action reaches next.
        return { next ->
            { action ->
                when (action) {
                    is UserRequest.LoginUser.Success -> service.logEvent(
                        AnalyticsService.EventType.LOGIN,
                        mapOf("userName" to action.userData.userName)
                    )
                    is UserRequest.CreateUserAccount.Success -> service.logEvent(
                        AnalyticsService.EventType.SIGN_UP
                    )
                    is BookRequest.BookAboutSuccess -> service.logEvent(
                        AnalyticsService.EventType.SELECT_ITEM,
                        mapOf(
                            "open_book_about" to action.bookData.bookId,
                            "book_title" to action.bookData.title
                        )
                    )
                    is StoreRequest.FetchSearchResults.Success -> service.logEvent(
                        AnalyticsService.EventType.SEARCH,
                        mapOf("search_query" to action.searchQuery)
                    )
                    is BookRequest.SetActiveBook.SuccessBook -> service.logEvent(
                        AnalyticsService.EventType.VIEW_ITEM,
                        mapOf("set_active_book" to action.bookData.activeProduct.sku)
                    )
                    is UserRequest.UpdatePreferences.Success -> {
                        // The state accessor is suspend, so it can only be read inside a
                        // coroutine. `launch` does not wait, so `next(action)` runs without being
                        // held up by this read.
                        MainScope().launch {
                            val currentUser = state(null).userState.currentUser
                            // With no current user in state, nothing is sent.
                            if (currentUser != null) {
                                service.setUserProperties(currentUser)
                            }
                        }
                    }
                    else -> {}
                }
                // Every action, whether logged or not, is forwarded, so this middleware never
                // drops or changes an action.
                next(action)
            }
        }
    }
}

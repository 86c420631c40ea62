/*
 * Forwards each message carried by a MessageAction to messageHandler. For an unauthorized-user
 * error, it also cancels the state's active jobs and dispatches a logout from a main-scope
 * coroutine. Every action, message or not, is then passed on to next.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class MessageInterceptMiddleware(
    private val messageHandler: MessageHandler,
) : Middleware<AppState> {
    override fun invoke(
        dispatch: (Action) -> Unit,
        state: suspend ((Action) -> Boolean)?.() -> AppState
    ): (next: (Action) -> Unit) -> (Action) -> Unit {
        return { next ->
            { action ->
                if (action is MessageAction) {
                    when (action.message) {
                        is Message.UnauthorizedUserError -> {
                            // Cancel running jobs, then log the user out
                            MainScope().launch {
                                // The state reader is called with a null receiver; a null
                                // activeJobs list skips cancelling and goes straight to the logout
                                // dispatch.
                                state(null)?.activeJobs?.forEach { it.cancel() }
                                dispatch(
                                    UserRequest.LogUserOut()
                                )
                            }
                        }
                        else -> {}
                    }
                    messageHandler.handle(action.message)
                }
                // The launched coroutine is not awaited, so cancellation and logout may finish
                // after handle and next return.
                next(action)
            }
        }
    }
}

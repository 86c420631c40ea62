/*
 * Logs every dispatched action at debug level before handing it to next. Login and
 * account-creation success actions are skipped.
 */
package com.dorvevia.redux.middleware

import co.touchlab.kermit.Logger
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.kracken.Middleware
import com.dorvevia.redux.AppState

class LoggerMiddleware(
    private val logger: Logger
) : Middleware<AppState> {

    override fun invoke(dispatch: (Action) -> Unit, state: suspend (((Action) -> Boolean)?) -> AppState): ((Action) -> Unit) -> (Action) -> Unit {
        return { next: (Action) -> Unit ->
            { action: Action ->
                if (action !is UserRequest.LoginUser.Success && action !is UserRequest.CreateUserAccount.Success) {
                    logger.d { "Action Dispatched: $action" }
                }

                // Every action, whether logged or skipped, is forwarded to next.
                next(action)
            }
        }
    }
}

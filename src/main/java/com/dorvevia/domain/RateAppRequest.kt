/*
 * Schedules a rate-app prompt for each user through one message event row keyed by MESSAGE_NAME
 * and user id. The first check only creates that row with count 0 and the current date. A later
 * check shows the dialog once the row is more than 10 days old and count is still 0, then sets
 * count to 1. Remind-me-later resets count to 0 and the date to now, which restarts the wait.
 */
package com.dorvevia.domain

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.soywiz.klock.DateTime
import com.soywiz.klock.days

class RateAppRequest {

    companion object {
        /**
         * Both requests use this key to find the same message event row.
         */
        const val MESSAGE_NAME = "rate_app"
    }

    class CheckRateAppSchedule() : Request {
        data class RateAppDialog(override val message: Message.RateAppDialog) : MessageAction

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // With no current user nothing is read or written; the state lookup must return
            // non-null or !! throws.
            val user = state(null)!!.userState.currentUser ?: return
            val message = db.messageEventQueries.select(MESSAGE_NAME, user.id).executeAsOneOrNull()
            if (message == null) {
                // Create a message event if one does not exist
                val eventDate = DateTime.now()
                db.messageEventQueries.insert(MESSAGE_NAME, 0, user.id, eventDate)
                return
            }
            // If it is more than 10 days from creation and not rated, ask to rate app
            if (DateTime.now() > (message.eventDate + 10.days)
                && message.count == 0L) {
                dispatch(RateAppDialog(Message.RateAppDialog))
                // Count 1 with the original date stops further prompts until RemindMeLater resets
                // it; for example, a row dated day 0 prompts once on day 11.
                db.messageEventQueries.update(
                    message.count + 1L,
                    message.eventDate,
                    message.id
                )
            }
        }
    }

    class RemindMeLater() : Request {

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            val user = state(null)!!.userState.currentUser ?: return
            val message = db.messageEventQueries.select(MESSAGE_NAME, user.id).executeAsOneOrNull()
            // With no row yet nothing is created here; the next schedule check creates it.
            message?.let {
                val eventDate = DateTime.now()
                db.messageEventQueries.update(0, eventDate, it.id)
            }
        }
    }
}

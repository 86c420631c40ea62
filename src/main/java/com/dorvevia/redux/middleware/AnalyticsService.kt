/*
 * Declares the analytics operations the middleware depends on and the fixed set of event kinds it
 * can log.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.domain.user.state.CurrentUserState

interface AnalyticsService {
    /**
     * `params` defaults to null, so events such as sign-up can be logged without extra data.
     */
    fun logEvent(eventType: EventType, params: Map<String, Any>? = null)
    fun setUserProperties(user: CurrentUserState)
    fun trackScreen(screenName: String)
    fun trackPurchase(price: Double, sku: String)
    enum class EventType {
        APP_OPEN,
        LOGIN,
        SEARCH,
        SHARE,
        VIEW_ITEM,
        SELECT_ITEM,
        SIGN_UP
    }
}

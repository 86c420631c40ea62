/*
 * Reports app analytics to Firebase Analytics: user settings become user properties, and events,
 * screen views and purchases are logged with bundles built by ParametersBuilder. logEvent maps the
 * event type to a Firebase name and copies the optional parameter map, while trackScreen and
 * trackPurchase use fixed event names and values.
 */
package com.dorvevia.analytics

import android.os.Bundle
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.redux.middleware.AnalyticsService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class AnalyticsServiceImp(val service: FirebaseAnalytics) : AnalyticsService {
    /**
     * Booleans and numbers are stored as their toString text because user properties are strings;
     * e.g. askToSync true is stored as "true".
     */
    override fun setUserProperties(user: CurrentUserState) {
        service.setUserProperty("userName", user.userName)
        service.setUserProperty("askToSyncPref", user.askToSync.toString())
        service.setUserProperty(
            "cellDownloadsAllowedPref",
            user.cellDownloadsAllowed.toString(),
        )
        service.setUserProperty(
            "defaultPlaySpeedPref",
            user.defaultPlaybackSpeed.toString(),
        )
        service.setUserProperty(
            "defaultSkipTimeMsPref",
            user.defaultAudioSkipTime.toString(),
        )
    }

    override fun logEvent(eventType: AnalyticsService.EventType, params: Map<String, Any>?) {
        val eventName = eventType.toFirebaseEvent()
        val bundle =
            ParametersBuilder().apply {
                // A null map yields an empty bundle. A value that is not a String, Long or Double,
                // such as a boxed Int, throws IllegalArgumentException before anything is logged.
                params?.forEach { (key, value) ->
                    when (value) {
                        is String -> param(key, value)
                        is Long -> param(key, value)
                        is Double -> param(key, value)
                        else ->
                            throw IllegalArgumentException(
                                "parameter must be of type String, Long, or Double, Unrecognized type",
                            )
                    }
                }
            }.bundle

        service.logEvent(eventName, bundle)
    }

    override fun trackScreen(screenName: String) {
        val bundle =
            ParametersBuilder().apply {
                param("screen_name", screenName)
                // The screen class is always reported as MainActivity, whatever the screen name
                // is.
                param("screen_class", "MainActivity")
            }.bundle

        service.logEvent("screen_view", bundle)
    }

    override fun trackPurchase(price: Double, sku: String) {
        val bundle =
            ParametersBuilder().apply {
                // The currency is fixed to USD, so price is reported as a USD amount.
                param("currency", "USD")
                param("value", price)

                val itemBundle = Bundle().apply { putString("sku", sku) }

                // The SKU goes into a one-element array of bundles under items.
                param("items", arrayOf(itemBundle))
            }.bundle

        service.logEvent("purchase", bundle)
    }

    /**
     * This when has no else branch, so a new event type needs a name here before the code
     * compiles.
     */
    private fun AnalyticsService.EventType.toFirebaseEvent(): String =
        when (this) {
            AnalyticsService.EventType.APP_OPEN -> "app_open"
            AnalyticsService.EventType.LOGIN -> "login"
            AnalyticsService.EventType.SEARCH -> "search"
            AnalyticsService.EventType.SHARE -> "share"
            AnalyticsService.EventType.VIEW_ITEM -> "view_item"
            AnalyticsService.EventType.SELECT_ITEM -> "select_item"
            AnalyticsService.EventType.SIGN_UP -> "sign_up"
        }
}

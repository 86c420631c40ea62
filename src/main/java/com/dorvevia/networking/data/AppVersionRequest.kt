/*
 * Serializable payload carrying the app's build number, version string and platform.
 */
package com.dorvevia.networking.data

import com.dorvevia.redux.Platform
import kotlinx.serialization.Serializable

@Serializable
data class AppVersionRequest(
    val buildNumber: Long,
    val buildVersion: String,
    val platform: Platform,
)

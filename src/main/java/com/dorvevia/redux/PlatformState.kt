/*
 * Holds device and app identity details, which appReducer copies unchanged into each new state.
 */
package com.dorvevia.redux

data class PlatformState(
        val deviceID: String,
        val deviceName: String,
        val appName: String,
        val appWebsiteUrl: String,
        val storeCode: String,
        val appBuildNumber: Long,
        val appDisplayVersion: String,
        val appPlatform: Platform
)

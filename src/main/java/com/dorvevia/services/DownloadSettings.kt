/*
 * Download options; by default, metered-network downloads are off and one download runs at a time.
 */
package com.dorvevia.services

data class DownloadSettings(
    val sessionId: String,
    val storeCode: String,
    val downloadOnMeteredNetwork: Boolean = false,
    val maxSimultaneousDownloads: Int = 1,
)

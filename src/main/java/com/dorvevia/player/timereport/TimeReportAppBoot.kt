package com.dorvevia.player.timereport

/**
 * Boots up the service.
 */
interface TimeReportAppBoot {
    /**
     * Called when the app boots.
     */
    suspend fun onAppBoot()
}

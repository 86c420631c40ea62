package com.dorvevia.networking.utils

/**
 * Tells whether a network can be reached now, and whether it is metered (cellular).
 */
interface NetworkReachability {
    fun isNetworkAvailable(): Boolean
    val isNetworkMetered: Boolean
}

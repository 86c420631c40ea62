/*
 * A timed-out request; the handler shows a fixed "Network Timeout" alert.
 */
package com.dorvevia.networking.error

data class NetworkTimeoutError(
    val originalError: Throwable? = null
) : ApiError()

/*
 * No network connection; the handler shows a fixed offline alert.
 */
package com.dorvevia.networking.error

data class NetworkNotReachable(
    val originalError: Throwable? = null
) : ApiError()

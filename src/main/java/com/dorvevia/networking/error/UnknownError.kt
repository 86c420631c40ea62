/*
 * Error with an Int code; the handler shows a generic unknown-error alert.
 */
package com.dorvevia.networking.error

data class UnknownError(
    val originalError: Throwable? = null,
    val code: Int
) : ApiError()

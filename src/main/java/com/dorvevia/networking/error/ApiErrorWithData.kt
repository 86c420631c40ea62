package com.dorvevia.networking.error

/**
 * The error string becomes the alert's title and errorMsg its message text.
 */
data class ApiErrorWithData(
    val originalError: Throwable? = null,
    val error: String,
    val errorMsg: String
) : ApiError()

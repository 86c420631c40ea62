/*
 * Not-found failure; the handler shows errorMsg and passes this error as rootError.
 */
package com.dorvevia.networking.error

data class ItemNotFoundError(
    val originalError: Throwable? = null,
    val error: String,
    val errorMsg: String
) : ApiError()

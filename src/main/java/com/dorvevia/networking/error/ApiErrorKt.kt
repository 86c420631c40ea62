/*
 * Turns each ApiError case into a user-facing Message by picking an alert type and its text.
 */
package com.dorvevia.networking.error

import com.dorvevia.redux.Message

/**
 * The when is exhaustive over the sealed class, so any new ApiError subclass needs a branch here
 * before this compiles.
 */
fun ApiError.defaultErrorHandler(): Message {
    return when (this) {
        is ApiErrorWithData ->
            Message.GeneralAlert(
                title = error,
                message = errorMsg
            )
        is ItemNotFoundError ->
            Message.ApiErrorMessage(
                message = errorMsg,
                rootError = this
            )
        is NetworkNotReachable ->
            Message.SimpleAlert(
                message = "No Network Connection. Try connecting to Wifi or turn off Airplane Mode and try again."
            )
        is NetworkTimeoutError ->
            Message.SimpleAlert(
                message = "Network Timeout"
            )
        is UnknownError ->
            Message.SimpleAlert(
                message = "An Unknown API Error Occurred"
            )
        // UnauthorizedAccountError is an object, so it is matched by equality rather than by an is
        // check.
        UnauthorizedAccountError ->
            Message.UnauthorizedUserError
    }
}

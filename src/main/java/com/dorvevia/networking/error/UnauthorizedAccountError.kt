/*
 * Single shared instance; the handler maps it to an unauthorized-user message.
 */
package com.dorvevia.networking.error

object UnauthorizedAccountError : ApiError()

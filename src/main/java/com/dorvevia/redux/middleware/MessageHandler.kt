/*
 * Declares a single callback for code that consumes a Message.
 */
package com.dorvevia.redux.middleware

import com.dorvevia.redux.Message

internal interface MessageHandler {
    fun handle(message: Message)
}

/*
 * Marks an Action that carries a Message with its dispatch.
 */
package com.dorvevia.redux

import com.dorvevia.kracken.Action

interface MessageAction : Action {
    val message: Message
}

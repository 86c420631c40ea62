/*
 * Shows one message at a time through a state flow and holds later ones in a FIFO queue. handle
 * publishes a message directly when nothing is showing and otherwise enqueues it. flush advances
 * to the next queued message, or sets null when the queue is empty.
 */
package com.dorvevia.ui

import com.dorvevia.redux.Message
import com.dorvevia.redux.middleware.MessageHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.LinkedList
import java.util.Queue

class MessageHandlerImp: MessageHandler {

    private val messageQueue: Queue<Message> = LinkedList<Message>()
    private val _messages = MutableStateFlow<Message?>(null)
    val messages: StateFlow<Message?>
        get() = _messages

    /**
     * Call after the current message is dismissed; otherwise queued messages never surface.
     */
    fun flush(){
        if(!messageQueue.isEmpty()){
            _messages.value = messageQueue.remove()
        } else {
            _messages.value = null
        }
    }

    override fun handle(message: Message) {
        _messages.value?.let {
            messageQueue.add(message)
        } ?: run {
            _messages.value = message
        }
    }
}

/*
 * MessageAction whose override narrows the message type to Message.BookmarkAddNote only.
 */
package com.dorvevia.domain.actions

import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction

data class EditBookmark(
    override val message: Message.BookmarkAddNote
) : MessageAction

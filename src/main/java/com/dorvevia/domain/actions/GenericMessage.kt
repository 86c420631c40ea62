/*
 * MessageAction accepting any Message, unlike the narrower EditBookmark, which takes only
 * BookmarkAddNote.
 */
package com.dorvevia.domain.actions

import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction

data class GenericMessage(
    override val message: Message
) : MessageAction

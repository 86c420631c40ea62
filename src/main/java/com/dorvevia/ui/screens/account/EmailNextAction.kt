/*
 * Handles the keyboard Next action by starting an animated scroll to the item after the index held
 * in lastIdxState, then moving focus down.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmailNextAction(
        private val scope: CoroutineScope,
        private val focusManager: FocusManager,
        private val listState: LazyListState,
        private val lastIdxState: MutableState<Int>
    ): (KeyboardActionScope) -> Unit
{
    override fun invoke(actionScope: KeyboardActionScope) {
        scope.launch {
            // With lastIdxState at 2 the list scrolls to item 3; launch returns at once, so focus
            // moves without waiting for the scroll.
            val next = lastIdxState.value + 1
            listState.animateScrollToItem(next)
        }
        focusManager.moveFocus(FocusDirection.Down)
    }
}

/*
 * Renders the email input as one lazy-list item: a 10 dp spacer and a BSATextInput bound to the
 * caller's emailState. The Next key starts an animated scroll on the shared LazyListState to an
 * index derived from lastIdx, and it also moves focus downward.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSATextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * lastIdx is read each time Next is pressed rather than captured at composition, so the scroll
 * uses its newest value; with lastIdx at 3, the list animates until item 5 is the first visible
 * item.
 */
internal class EmailItem (
    private val emailState: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val listState: LazyListState,
    private val lastIdx: MutableState<Int>
) {

    /**
     * Callable only with a LazyItemScope receiver in scope, for example from a lazy list item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(10.dp))
        val value = emailState.value
        val modifier = Modifier.fillMaxWidth(0.75f)
        val label = "Email"
        // On Next, scope.launch returns at once, so focus moves down while the scroll is still
        // animating.
        val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)

        // Scroll the next field into view and move focus to it
        val keyboardActions = KeyboardActions(onNext = {
            scope.launch { listState.animateScrollToItem(lastIdx.value + 2) }
            focusManager.moveFocus(FocusDirection.Down)
        })

        BSATextInput(
            value = value,
            onValueChange = { emailState.value = it },
            modifier = modifier,
            label = label,
            leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }
}

/*
 * Renders the last-name field as a lazy list item, writing each edit into lastNameState and
 * reading it back on recomposition. Its Next action scrolls the list to item 2 and moves focus
 * down, like the first-name item but with no trailing spacer.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import com.dorvevia.ui.components.BSATextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LastNameItem (
        private val lastNameState: MutableState<TextFieldValue>,
        private val scope: CoroutineScope,
        private val focusManager: FocusManager,
        private val listState: LazyListState
    ) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state here makes this item recompose whenever lastNameState changes.
        val last = lastNameState.value
        BSATextInput(
            value = last,
            onValueChange = { v -> lastNameState.value = v },
            modifier = Modifier.fillMaxWidth(0.75f),
            placeHolder = "Last Name",
            leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    // scroll the list to the next item
                    scope.launch {
                        // The target index 2 is a fixed number, not computed from this item's
                        // place, so reordering list items changes where Next lands.
                        listState.animateScrollToItem(2)
                    }
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )
        )
    }
}

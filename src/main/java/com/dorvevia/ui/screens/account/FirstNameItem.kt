/*
 * Renders the first-name field as a lazy list item, using the state, coroutine scope, focus
 * manager and list state passed to the constructor. Each edit is written into firstNameState,
 * which the field reads back on the next recomposition. Pressing Next both scrolls the list to
 * item 1 and moves focus down in one handler.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSATextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirstNameItem (
        private val firstNameState: MutableState<TextFieldValue>,
        private val scope: CoroutineScope,
        private val focusManager: FocusManager,
        private val listState: LazyListState
    ) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state here makes this item recompose whenever firstNameState changes.
        val first = firstNameState.value
        BSATextInput(
            value = first,
            onValueChange = { v -> firstNameState.value = v },
            modifier = Modifier.fillMaxWidth(0.75f),
            placeHolder = "First Name",
            leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    // scroll the list to the next item
                    scope.launch {
                        // Index 1 is hard-coded rather than derived from this item's position, so
                        // moving items in the list changes where Next scrolls.
                        listState.animateScrollToItem(1)
                    }
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )
        )
        // Adds 10 dp of vertical space after the field within this same list item.
        Spacer(Modifier.height(10.dp))
    }
}

/*
 * Renders a confirm-password input as one lazy-list item: a 10 dp spacer and a BSATextInput whose
 * text lives in the caller's confirmPasswordState, with the Next key clearing focus rather than
 * moving it.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSATextInput

internal class ConfirmPasswordItem (
    private val confirmPasswordState: MutableState<TextFieldValue>,
    private val focusManager: FocusManager
) {

    /**
     * As a member extension on LazyItemScope, it can only be called where a LazyItemScope receiver
     * is in scope, such as inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(10.dp))
        val value = confirmPasswordState.value
        val modifier = Modifier
            .fillMaxWidth(0.75f)

        val label = "Confirm Password"
        val isPasswordField = true
        // ImeAction.Next only sets which key the keyboard shows; what pressing it does is decided
        // by the onNext handler below.
        val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)

        // Last field of the form: leave it and hide the keyboard
        val keyboardActions = KeyboardActions(onNext = {
            focusManager.clearFocus(true)
        })

        // The field shows only what is in confirmPasswordState, so the write-back in onValueChange
        // is what makes typing visible: that state change recomposes this item with the new text.
        BSATextInput(
            value = value,
            onValueChange = {
                confirmPasswordState.value = it
            },
            modifier = modifier,
            label = label,
            leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
            isPasswordField = isPasswordField,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )

    }
}

/*
 * Renders the password input as one lazy-list item and drives its strength feedback. Each edit
 * runs passwordStrengthChecker on the new text and stores the result in passwordStrengthInfo
 * before storing the text itself, and that result sets the field's error flag. A focus modifier
 * mirrors focus into passwordInputFocus, which decides whether PasswordStrengthView is composed
 * under the field. The Next key scrolls the shared list to lastIdx plus two and moves focus down.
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
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dorvevia.PasswordStrength
import com.dorvevia.passwordStrengthChecker
import com.dorvevia.ui.components.BSATextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PasswordItem (
    private val passwordInputFocus: MutableState<Boolean>,
    private val passwordStrengthInfo: MutableState<PasswordStrength>,
    private val passwordState: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val listState: LazyListState,
    private val lastIdx: MutableState<Int>,

    ) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(10.dp))
        val value = passwordState.value
        val modifier = Modifier
            .fillMaxWidth(0.75f)
            .onFocusChanged {
                // hasFocus is true when this node or any of its children is focused, not only when
                // the node itself holds focus.
                passwordInputFocus.value = it.hasFocus
            }
        val label = "Password"
        val isPasswordField = true
        val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)

        // lastIdx is read when the key is pressed; with lastIdx at 4, the list animates so item 6
        // is first visible, and focus moves without waiting for the scroll.
        val keyboardActions = KeyboardActions(onNext = {
            scope.launch{ listState.animateScrollToItem(lastIdx.value + 2) }
            focusManager.moveFocus(FocusDirection.Down)
        })

        // passwordStrengthInfo is only recomputed in onValueChange, so before the first edit,
        // isError reflects whatever PasswordStrength the caller stored initially, not the current
        // text.
        BSATextInput(
            value = value,
            onValueChange = {
                passwordStrengthInfo.value = passwordStrengthChecker(it.text)
                passwordState.value = it
            },
            modifier = modifier,
            label = label,
            leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
            isPasswordField = isPasswordField,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            isError = !passwordStrengthInfo.value.valid
        )
        // Strength hints are only shown while the password field has focus
        if (passwordInputFocus.value) {
            PasswordStrengthView(passwordStrengthInfo.value)
        }

    }
}

/*
 * Renders the submit row of the account-creation list: a button framed by two 20 dp spacers that
 * hands the current text of five caller-owned field states to onSubmitPressed. The states are read
 * only when the button is clicked, while the button's enabled flag follows passwordStrengthInfo.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dorvevia.PasswordStrength
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.primaryButtonColors

@Composable
internal fun LazyItemScope.CreateAccountSubmitItem(
    onSubmitPressed: (first: String, last: String, email: String, pass: String, cPass: String) -> Unit,
    firstNameState: MutableState<TextFieldValue>,
    lastNameState: MutableState<TextFieldValue>,
    emailState: MutableState<TextFieldValue>,
    passwordState: MutableState<TextFieldValue>,
    confirmPasswordState: MutableState<TextFieldValue>,
    isLoading: Boolean,
    passwordStrengthInfo: MutableState<PasswordStrength>
) {
    Spacer(Modifier.height(20.dp))
    BSAActionButton(
        onClick = remember(
            onSubmitPressed,
            firstNameState,
            lastNameState,
            emailState,
            passwordState,
            confirmPasswordState
        ) {
            {
                // Argument order is first, last, email, password, confirm, matching the callback's
                // parameter list.
                onSubmitPressed(
                    firstNameState.value.text,
                    lastNameState.value.text,
                    emailState.value.text,
                    passwordState.value.text,
                    confirmPasswordState.value.text
                )
            }
        },
        text = "Create Account",
        enabled = passwordStrengthInfo.value.valid,
        isLoading = isLoading,
        colors = primaryButtonColors(),
        modifier = Modifier.fillMaxWidth(0.75f)
    )
    Spacer(Modifier.height(20.dp))
}

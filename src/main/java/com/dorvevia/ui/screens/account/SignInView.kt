/*
 * Draws a sign-in screen as one centered column with a heading, email and password inputs, a
 * sign-in action button and a reset-password button. The two inputs keep their text in state held
 * inside this composable, so the caller never sees keystrokes. It receives both strings only when
 * the sign-in button is clicked. The caller supplies the loading flag and both actions as
 * parameters. The test tag constants let UI tests find the inputs and the sign-in button.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.BSATextInput
import com.dorvevia.ui.components.noBackgroundPrimary
import com.dorvevia.ui.components.primaryButtonColors
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Renders the screen inside the app theme with isLoading set to true and no-op callbacks, so
 * clicks in the preview do nothing.
 */
@Preview
@Composable
fun SignInViewPreview() {
    DownpourTheme {
        SignInView(
            isLoading = true,
            onSignInPressed = { _, _ ->  },
            openResetPassword = { }
        )
    }
}

/**
 * These tags go on the email input, password input and sign-in button. The reset-password button
 * gets no tag.
 */
const val ACCOUNT_SIGN_IN_EMAIL_TEXT_INPUT_TEST_TAG = "account-sign-in-email-input"
const val ACCOUNT_SIGN_IN_PASSWORD_TEXT_INPUT_TEST_TAG = "account-sign-in-password-input"
const val ACCOUNT_SIGN_IN_BUTTON_TEST_TAG = "account-sign-in-view-sign-in-button"

/**
 * isLoading is passed through unchanged to the sign-in button. onSignInPressed receives (email,
 * password) in that order, and openResetPassword is called with no data.
 */
@Composable
fun SignInView(isLoading: Boolean, onSignInPressed: (String, String) -> Unit, openResetPassword: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(20.dp))
        Text(
            text = "Sign In",
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.h4
        )
        Spacer(Modifier.height(20.dp))
        // remember keeps each TextFieldValue across recompositions, so typed text survives when
        // isLoading changes. Both start empty, and the text is lost if this composable leaves
        // composition.
        var emailState by remember { mutableStateOf(TextFieldValue("")) }
        var passwordState by remember { mutableStateOf(TextFieldValue("")) }
        BSATextInput(
            value = emailState,
            onValueChange = {
                emailState = it
            },
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .testTag(ACCOUNT_SIGN_IN_EMAIL_TEXT_INPUT_TEST_TAG),
            label = "Email",
            leadingIcon = {
                Icon(Icons.Filled.Email, contentDescription = null)
            }
        )
        Spacer(Modifier.height(10.dp))
        BSATextInput(
            value = passwordState,
            onValueChange = {
                passwordState = it
            },
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .testTag(ACCOUNT_SIGN_IN_PASSWORD_TEXT_INPUT_TEST_TAG),
            label = "Password",
            leadingIcon = {
                Icon(Icons.Filled.Lock, contentDescription = null)
            },
            isPasswordField = true
        )
        Spacer(Modifier.height(20.dp))
        // The click lambda reads emailState.text and passwordState.text when the click happens, so
        // it sends whatever is typed then, untrimmed. Empty fields pass empty strings, and nothing
        // here checks them.
        BSAActionButton(
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .testTag(ACCOUNT_SIGN_IN_BUTTON_TEST_TAG),
            onClick = {
                onSignInPressed(emailState.text, passwordState.text)
            },
            isLoading = isLoading,
            text = "Sign In",
            colors = primaryButtonColors()
        )
        Spacer(Modifier.height(10.dp))
        // Default, pressed and disabled elevation are all set to 0.dp, so this button never shows
        // a shadow in any state. Its click passes straight to openResetPassword.
        Button(
            modifier = Modifier
                .fillMaxWidth(0.75f),
            onClick = openResetPassword,
            colors = noBackgroundPrimary(),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
        ) {
            Text(
                text = "Reset Password",
                color = DownpourTheme.colors.iconPrimary,
                style = MaterialTheme.typography.body2
            )
        }
        Spacer(Modifier.height(20.dp))
    }
}

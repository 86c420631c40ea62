/*
 * Shows the forgot-password screen: a heading, an explanatory line, an email field and a Submit
 * button, centered in a full-size column. The email text lives in a state remembered inside the
 * view, written by the field's change callback and read only when Submit is pressed. The caller
 * supplies only the loading flag and the handler that receives the email.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.BSATextInput
import com.dorvevia.ui.components.primaryButtonColors
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun ResetPasswordView(isLoading: Boolean, onSubmitPressed: (email: String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(20.dp))
        Text("Forgot Password", style = MaterialTheme.typography.h4, color = DownpourTheme.colors.textPrimary)
        Spacer(Modifier.height(10.dp))
        Text(
            text = "We can help you out. Enter your email address and we will reset your password.",
            modifier = Modifier.fillMaxWidth(0.75f),
            textAlign = TextAlign.Center,
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body2
        )
        Spacer(Modifier.height(20.dp))
        // Remembered inside the Column, the text survives recomposition but is lost when the view
        // leaves composition, and the caller never sees it until Submit passes it on.
        val emailState = remember { mutableStateOf(TextFieldValue()) }
        // The change callback is remembered on emailState, so the same lambda is reused across
        // recompositions while each edit replaces the whole TextFieldValue.
        BSATextInput(
            emailState.value,
            remember(emailState) { { emailState.value = it } },
            Modifier.fillMaxWidth(0.75f),
            "Email",
            false,
            { Text("Email") }
        )
        Spacer(Modifier.height(20.dp))
        // No enabled argument is given, so an empty field reaches onSubmitPressed as an empty
        // string.
        BSAActionButton(
            onClick = remember(onSubmitPressed, emailState) { { onSubmitPressed(emailState.value.text) } },
            text = "Submit",
            isLoading = isLoading,
            colors = primaryButtonColors(),
            modifier = Modifier.fillMaxWidth(0.75f)
        )
        Spacer(Modifier.height(20.dp))
    }
}

@Preview
@Composable
fun ResetPasswordPreview() {
    // Wrapped in DownpourTheme because the view reads DownpourTheme.colors, and shown in the
    // not-loading state with a no-op handler.
    DownpourTheme {
        ResetPasswordView(false) {}
    }
}

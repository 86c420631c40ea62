/*
 * Shows a welcome dialog where the user either goes to sign-in or account creation, or continues
 * into the app. WelcomeDialog hosts the private body in a Compose Dialog, and the body stacks an
 * image, a title, a message and two buttons. onDismissRequest serves both the dialog's own
 * dismissal and the secondary button.
 */
package com.dorvevia.ui.screens.diologs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.dorvevia.ui.components.UserImage
import com.dorvevia.ui.components.core.AlertMessage
import com.dorvevia.ui.components.core.BSADialogButton
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

@Composable
fun WelcomeDialog(
    onDismissRequest: () -> Unit = {},
    onSignInCreateAccountClick: () -> Unit = {},
) {
    // Both callbacks default to no-ops, so the caller must remove this composable from composition
    // to hide the dialog.
    Dialog(onDismissRequest = onDismissRequest) {
        WelcomeDialogBody(onDismissRequest, onSignInCreateAccountClick)
    }
}

@Composable
private fun WelcomeDialogBody(
    onDismissRequest: () -> Unit = {},
    onSignInCreateAccountClick: () -> Unit = {},
) {
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = DownpourTheme.colors.uiBackground,
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same drawable is passed as both the image data and the placeholder.
                UserImage(
                    data = R.drawable.ic_dp,
                    placeholderId = R.drawable.ic_dp
                )
            }
            // This padding applies only to the title and message. The buttons sit outside it,
            // inset only by the outer column's bottom padding.
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                Text(
                    text = stringResource(id = R.string.welcome_to_app_dialog_title),
                    color = DownpourTheme.colors.textPrimary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.h4
                )
                // padding(8.dp) pads every side of the empty Spacer, which leaves 16.dp of
                // vertical gap between the title and the message.
                Spacer(Modifier.padding(8.dp))
                AlertMessage(message = stringResource(id = R.string.welcome_to_app_message))
            }
            // This callback does not dismiss the dialog, so the caller's handler decides whether
            // to close it.
            BSADialogButton(
                onClick = onSignInCreateAccountClick,
                text = "Sign In / Create Account",
                isPrimary = true,
            )
            // Reuses the dismiss callback, so this button acts like pressing back or tapping
            // outside the dialog.
            BSADialogButton(
                onClick = onDismissRequest,
                text = "Try App",
                isPrimary = false,
            )
        }
    }
}

@Preview("Donation Dialog body")
@Composable
fun WelcomeDialogBodyPreview() {
    DownpourTheme {
        // Renders the body alone with no-op callbacks, inside DownpourTheme because the body reads
        // its colors.
        WelcomeDialogBody()
    }
}

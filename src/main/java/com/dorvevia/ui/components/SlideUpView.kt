package com.dorvevia.ui.components

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun SlideUpViewPreview() {
    // Kept in remembered state so the interactive preview can open and close the view; both the
    // dismiss callback and the close button reset it to false.
    var isOpen by remember { mutableStateOf(false) }
    SlideUpView(isOpen, onDismiss = { isOpen = false }, content = {
        TextButton(
            onClick = { isOpen = false },
            colors = ButtonDefaults.textButtonColors(contentColor = Color.White),
        ) {
            Text("CLOSE")
            Icon(
                Icons.Filled.Close,
                contentDescription = "Close"
            )

        }
    }) {
        // The trailing lambda holds this button, which sets isOpen to true.
        Button(
            onClick = {
                isOpen = true
            },
        ) {
            Text("click me")
        }
    }
}

/*
 * Shows a dialog for writing a bookmark note, with a text field capped at 255 characters and a
 * live character count above it. AddNoteDialog holds the TextFieldValue state and passes it down
 * to the stateless TextInputDialogBody, which draws the counter and the field. When the positive
 * button fires, the current text is handed to onConfirm. The two previews render each piece inside
 * DownpourTheme.
 */
package com.dorvevia.ui.screens.diologs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorvevia.ui.components.core.CustomViewDialogWithDismiss
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun AddNoteDialog(
    initialText: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered without a key, so initialText is read only on first composition and later changes
    // to it do not reset the field.
    val text = remember { mutableStateOf(TextFieldValue(initialText)) }
    // Keyed on onConfirm and text, so the lambda is rebuilt only when a new callback arrives; it
    // reads text.value at click time, so the latest typed text is sent.
    val onPositiveButonClickedWrapper = remember(onConfirm, text) {
        { onConfirm.invoke(text.value.text) }
    }
    // The change handler drops any edit longer than 255 characters instead of trimming it; pasting
    // 300 characters leaves the previous value unchanged.
    CustomViewDialogWithDismiss(
        title = "Add Bookmark Note",
        onConfirm = onPositiveButonClickedWrapper,
        onDismiss = onDismiss,
        view = {
            TextInputDialogBody(
                textFieldValue = text.value,
                onValueChange = remember(text) {
                    { newText -> if (newText.text.length <= 255) text.value = newText }
                },
            )
        },
    )
}

@Composable
private fun TextInputDialogBody(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
) {
    Column {
        // Shows current length over the cap, for example "12/255".
        Text(
            text = "${textFieldValue.text.length}/255",
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body2,
        )
        // Every edit is forwarded to onValueChange, which decides whether it sticks.
        TextField(
            value = textFieldValue,
            onValueChange,
            modifier = Modifier.height(100.dp),
            textStyle = MaterialTheme.typography.body2,
            colors = TextFieldDefaults.textFieldColors(
                textColor = DownpourTheme.colors.textPrimary,
                backgroundColor = DownpourTheme.colors.uiBackgroundAccent,
                placeholderColor = DownpourTheme.colors.textSecondary,
                cursorColor = DownpourTheme.colors.textSecondary,
                focusedIndicatorColor = DownpourTheme.colors.primary,
                unfocusedIndicatorColor = DownpourTheme.colors.borderLight,
                leadingIconColor = DownpourTheme.colors.textPrimary,
                trailingIconColor = DownpourTheme.colors.iconSecondary,
                unfocusedLabelColor = DownpourTheme.colors.textSecondary,
                focusedLabelColor = DownpourTheme.colors.textSecondary,
            ),
        )
    }
}

@Composable
@Preview
fun DefaultPreview() {
    DownpourTheme {
        AddNoteDialog("", {}, {})
    }
}

@Composable
@Preview
fun TextInputDialogBodyPreview() {
    DownpourTheme {
        // This preview keeps its own state with no length check, so here the field accepts text of
        // any length.
        val textState = remember { mutableStateOf(TextFieldValue()) }
        TextInputDialogBody(textState.value, { textState.value = it })
    }
}

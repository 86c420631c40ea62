/*
 * Provides the app's themed text field and a ready-made email icon for its leadingIcon slot.
 * BSATextInput forwards value and onValueChange to OutlinedTextField unchanged, so the caller
 * holds the text state and must write each new value back for typing to show.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Has the same type as BSATextInput's leadingIcon parameter, so it can be passed there directly.
 */
val emailIcon: @Composable() () -> Unit = {
    Icon(Icons.Filled.Email, contentDescription = "")
}

/**
 * The app's text field, in the theme's colours. A password field hides what is typed.
 */
@Composable
fun BSATextInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    isPasswordField: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    placeHolder: String? = null,
    singleLine: Boolean = true,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // A null label or placeholder passes null, so that slot stays empty. A string is wrapped in a
    // Text. PasswordVisualTransformation masks only what is drawn, so onValueChange still receives
    // the real typed text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = MaterialTheme.typography.body1,
        label = label?.let { { Text(it) } },
        placeholder = placeHolder?.let { { Text(it) } },
        leadingIcon = leadingIcon,
        isError = isError,
        visualTransformation = if (isPasswordField) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = DownpourTheme.colors.textPrimary,
            cursorColor = DownpourTheme.colors.textSecondary,
            errorBorderColor = DownpourTheme.colors.error,
            focusedBorderColor = DownpourTheme.colors.primary,
            unfocusedBorderColor = DownpourTheme.colors.borderLight,
            leadingIconColor = DownpourTheme.colors.iconSecondary,
            focusedLabelColor = DownpourTheme.colors.primary,
            unfocusedLabelColor = DownpourTheme.colors.textSecondary,
            placeholderColor = DownpourTheme.colors.textSecondary,
        ),
    )
}

package com.dorvevia.ui.components.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.widgets.BSARadioButton
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun DefaultPlaybackSpeedOptionsPreview() {
    val list = mutableListOf<SelectableOption>().also {
        // 0..5 is inclusive, so the preview shows six rows, "Item 0" to "Item 5".
        for (i in 0..5) {
            it.add(SelectableOption("Item $i"))
        }
    }

    DownpourTheme {
        DefaultPlaybackSpeedOptions(list.toList()) {}
    }
}

@Composable
fun BSADialogButton(onClick: () -> Unit, text: String, isPrimary: Boolean) {
    // Zero elevation in the default, pressed and disabled states keeps the button flat like a text
    // button.
    val buttonElevation = 0.dp

    // The primary action uses the theme's primary color and the secondary uses the plain text
    // color.
    val contentColor = if (isPrimary) {
        DownpourTheme.colors.primary
    } else {
        DownpourTheme.colors.textPrimary
    }

    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = buttonElevation,
            pressedElevation = buttonElevation,
            disabledElevation = buttonElevation
        ),
        colors = ButtonDefaults.textButtonColors(
            contentColor = contentColor
        )
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.button,
        )
    }
}

@Composable
fun AlertTitle(title: String) {
    return Text(
        text = title,
        color = DownpourTheme.colors.textPrimary,
        style = MaterialTheme.typography.h4
    )
}

@Composable
fun AlertMessage(message: String, modifier: Modifier = Modifier) {
    return Text(
        text = message,
        modifier = modifier,
        color = DownpourTheme.colors.textPrimary,
        style = MaterialTheme.typography.body1
    )
}

/**
 * Creates a list of selectable options both in this default implementation as well as the items
 * passed through for the list view.
 */
@Composable
fun DefaultPlaybackSpeedOptions(
    items: List<SelectableOption>,
    onClick: (SelectableOption) -> Unit
) {
    Column {
        for (option in items) {
            // Each row's callback captures its own option, so onClick gets the option that was
            // tapped.
            RadioButtonRow(option.optionName, option.isSelected, { onClick(option) })
        }
    }
}

@Composable
fun RadioButtonRow(optionName: String, isSelected: Boolean, onClick: (() -> Unit)? = null) {
    // Only the radio button gets the click handler. Tapping the label text does nothing.
    Row(
        modifier = Modifier.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        BSARadioButton(
            selected = isSelected,
            onClick = onClick,
            modifier = Modifier.padding(end = 8.dp)
        )

        Text(
            text = optionName,
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.h5,
        )
    }
}

/**
 * A generic ListView dialog. It provides a wrapper around the title and the Ok and cancel buttons.
 * Then it just populates the list with the included list of SelectableOptions
 */
@Composable
fun ListViewDialog(
    title: String,
    items: List<SelectableOption>,
    onConfirm: (SelectableOption) -> Unit,
    onClose: () -> Unit,
    onItemClick: (SelectableOption) -> Unit = {},
    showDismiss: Boolean = true,
    confirmButtonText: String = "OK",
) {
    // Starts as the first item already marked selected, or null if none is, so confirming before
    // any row is clicked reports that option.
    val selectedItem: MutableState<SelectableOption?> = remember { mutableStateOf(items.firstOrNull { it.isSelected }) }

    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            Button(
                onClick = {
                    selectedItem.value?.let {
                        // onConfirm runs only when an option is selected, but onClose runs after
                        // every press of the confirm button.
                        onConfirm(it)
                    }

                    onClose()
                },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp
                ),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = DownpourTheme.colors.primary
                )
            ) { Text(text = confirmButtonText) }
        },
        dismissButton = if (showDismiss) {
            {
                Button(
                    onClick = onClose,
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = DownpourTheme.colors.textPrimary
                    )
                ) { Text(text = "Cancel") }
            }
        } else {
            // With no cancel button, the dialog still closes through onDismissRequest, which also
            // calls onClose.
            null
        },
        title = { AlertTitle(title) },
        text = {
            DefaultPlaybackSpeedOptions(items) { option ->
                selectedItem.value?.isSelected = false
                // The previous choice is cleared before this one is toggled, so at most one
                // clicked option stays selected. Clicking the already-chosen option sets it false
                // and then toggles it back to true, so it stays selected rather than deselecting.
                selectedItem.value = option // Update the select option
                option.let { it.isSelected = !it.isSelected } // Toggle the button
                onItemClick(option)
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackground,
        modifier = Modifier.shadow(elevation = 4.dp)
    )
}

/**
 * A Composable dialog that allows you to add almost any kind of Compose UI elements inline
 * within the dialog. This requires the current state to be hoisted outside of this dialog because
 * for the sake of reusable UI and being self-contained dialogs won't support its own internal
 * state.
 */
@Composable
fun CustomViewDialog(
    title: String,
    confirmButtonText: String = "Ok",
    onConfirm: () -> Unit,
    view: @Composable () -> Unit
) {
    // There is no dismiss button, so a dismiss request such as tapping outside runs onConfirm just
    // like the button does.
    AlertDialog(
        onDismissRequest = onConfirm,
        confirmButton = {
            Button(
                onClick = onConfirm,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp
                ),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = DownpourTheme.colors.primary
                )
            ) { Text(text = confirmButtonText) }
        },
        dismissButton = null,
        title = {
            Text(
                text = title,
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.h4
            )
        },
        text = { view() },
        backgroundColor = DownpourTheme.colors.uiBackground,
        modifier = Modifier.shadow(elevation = 4.dp),
    )
}

/**
 * Creates a dialog. Good for simple messages that truly are for informing the user of an important
 * message.
 *
 * If you don't want a button just pass in null
 */
@Composable
fun BasicAlertDialog(
    title: String,
    message: String,
    confirmButtonText: String? = "Ok",
    dismissButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The confirm slot always gets a lambda, which draws nothing when confirmButtonText is null.
    // The dismiss slot is null when dismissButtonText is null, and onDismiss still handles dismiss
    // requests.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            confirmButtonText?.let { confirmButtonText ->
                BSADialogButton(onConfirm, confirmButtonText, true)
            }
        },
        dismissButton = dismissButtonText?.let { dismissButtonText ->
            {
                BSADialogButton(onDismiss, dismissButtonText, false)
            }
        },
        title = { AlertTitle(title) },
        text = { AlertMessage(message) },
        backgroundColor = DownpourTheme.colors.uiBackground,
        modifier = Modifier.shadow(elevation = 4.dp)
    )
}

@Composable
fun CustomViewDialogWithDismiss(
    title: String,
    confirmButtonText: String = "Ok",
    dismissButtonText: String = "Cancel",
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    view: @Composable () -> Unit
) {
    // Both buttons are always shown. Dismiss requests call onDismiss, the same as the second
    // button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            BSADialogButton(onConfirm, confirmButtonText, true)
        },
        dismissButton = {
            BSADialogButton(onDismiss, dismissButtonText, false)
        },
        title = {
            AlertTitle(title)
        },
        text = {
            view()
        },
        backgroundColor = DownpourTheme.colors.uiBackground,
        modifier = Modifier.shadow(elevation = 4.dp)
    )
}

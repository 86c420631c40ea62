/*
 * Asks the user, in a modal yes/no alert, whether to move playback to a position reported from
 * another device. The dialog holds no state of its own: the caller supplies the track index,
 * device name and target play time, and handles each answer through the two callbacks.
 */
package com.dorvevia.ui.screens.diologs

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.dorvevia.networking.data.datatypes.PlayTime
import androidx.compose.ui.res.stringResource
import com.cydevan.R
import com.dorvevia.ui.components.core.AlertMessage
import com.dorvevia.ui.components.core.AlertTitle
import com.dorvevia.ui.components.core.BSADialogButton
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun SyncBookDialog(trackIndex: Int, deviceName: String, newPlayTime: PlayTime, onDismiss: () -> Unit, onYesClick: () -> Unit) {
    // onDismiss is passed first as the dismiss request, so tapping outside the dialog or pressing
    // back has the same effect as the NO button.
    AlertDialog(
        onDismiss,
        confirmButton = { BSADialogButton(onYesClick, "YES", true) },
        modifier = Modifier.shadow(4.dp),
        dismissButton = { BSADialogButton(onDismiss, "NO", false) },
        title = { AlertTitle(stringResource(R.string.diolog_sync_now_title)) },
        text = {
            AlertMessage(
                message = "You were last listening to Track $trackIndex on $deviceName. Would you like to sync to ${newPlayTime.format()}"
            )
        },
        backgroundColor = DownpourTheme.colors.uiBackground
    )
}

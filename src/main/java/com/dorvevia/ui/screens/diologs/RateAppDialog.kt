/*
 * Shows a prompt asking the user to rate the app as a Material AlertDialog with the theme
 * background and a light shadow. The dialog keeps no state: each of its three stacked, end-aligned
 * buttons only forwards to one of the caller's callbacks, so the caller decides what each choice
 * means.
 */
package com.dorvevia.ui.screens.diologs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.core.BSADialogButton
import com.dorvevia.ui.components.core.AlertMessage
import com.dorvevia.ui.components.core.AlertTitle
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

/**
 * Running a callback does not close the dialog; the caller must stop composing it, or it stays on
 * screen.
 */
@Composable
fun RateAppDialog(
    onRateAppButtonClick: () -> Unit,
    onRemindMeLaterButtonClick: () -> Unit,
    onNeverButtonClick: () -> Unit
) {
    // The buttons slot is used instead of separate confirm and dismiss slots, so all three actions
    // share one vertical column.
    AlertDialog(
        backgroundColor = DownpourTheme.colors.uiBackground,
        modifier = Modifier
            .shadow(elevation = 4.dp),
        // Dismissing the dialog counts as "remind me later"
        onDismissRequest = onRemindMeLaterButtonClick,
        title = {
            AlertTitle(stringResource(R.string.rate_app_title))
        },
        text = {
            AlertMessage(stringResource(R.string.rate_app_message))
        },
        buttons = {
            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Only this button gets primary styling, which marks rating as the suggested
                // choice.
                BSADialogButton(
                    onClick = onRateAppButtonClick,
                    text = stringResource(R.string.rate_app_dialog_primary_button),
                    isPrimary = true
                )
                // This uses the same callback as dismissal, so the caller cannot tell this tap
                // apart from a back press or an outside tap.
                BSADialogButton(
                    onClick = onRemindMeLaterButtonClick,
                    text = stringResource(R.string.rate_app_dialog_secondary_button),
                    isPrimary = false
                )
                // The refusal is not recorded here; onNeverButtonClick must persist it if the
                // prompt should stop appearing.
                BSADialogButton(
                    onClick = onNeverButtonClick,
                    text = stringResource(R.string.rate_app_dialog_tertiary_button),
                    isPrimary = false
                )
            }
        },
    )
}

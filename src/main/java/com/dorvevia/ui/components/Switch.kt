/*
 * Wraps the Material switch as a stateless toggle whose checked state lives with the caller, which
 * must update it in onCheckedChange or the switch will not move.
 */
package com.dorvevia.ui.components

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun BSASwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Thumb and track share one color per state, the theme primary when checked and a fixed
    // literal when unchecked.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(
            checkedThumbColor = DownpourTheme.colors.primary,
            checkedTrackColor = DownpourTheme.colors.primary,
            uncheckedThumbColor = Color(0xFF919191),
            uncheckedTrackColor = Color(0xFF919191)
        )
    )
}

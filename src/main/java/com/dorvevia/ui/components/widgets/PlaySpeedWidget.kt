package com.dorvevia.ui.components.widgets

import androidx.compose.runtime.Composable

/**
 * Starts at 100, which lies inside the 50..300 range given with it.
 */
internal val PlaySpeedWidgetLambda1: @Composable () -> Unit = {
    PlaySpeedPickerWidget(
        state = rememberWeightEntryState(
            startPosition = 100,
            range = 50..300
        )
    )
}

/*
 * Builds the sleep timer UI in Compose: a picker that shows a WeightEntryState value as minutes, a
 * panel that adds a title and start buttons around it, and a running view with the remaining time
 * and a stop button. The picker reads state.value and changes it in two ways: horizontal drags on
 * WeightIndicatorsRow, and preset chips that call animateToValue. The value is kept in tenths of a
 * minute. The display divides it by 10, and the start button multiplies it by 6000 to get
 * milliseconds. Chip selection lives in local remembered state, separate from the value itself.
 */
package com.dorvevia.ui.components.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSAChip
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Preset values use the same tenth-of-a-minute unit as the state, so 150f shows as 15 min. Only
 * the 30 min chip starts selected.
 */
private fun createChipModels() = listOf(
    SleepTimerChipModel("15 min", 150f, false),
    SleepTimerChipModel("30 min", 300f, true),
    SleepTimerChipModel("45 min", 450f, false),
    SleepTimerChipModel("60 min", 600f, false),
)

@Composable
fun SleepTimerWidgetBase(
    state: WeightEntryState,
    backgroundColor: Color = DownpourTheme.colors.uiBackground
) {

    // Chip selection is remembered per composition, so it resets when the widget leaves
    // composition. Nothing here ties it to state.value, so dragging does not change which chip
    // looks selected.
    val chipsState = remember { mutableStateOf(createChipModels()) }
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For example, 300f / 10 gives 30.0, shown as "30 min". "%.0f" rounds half up, so 345f
        // gives 34.5, shown as "35 min". Formatting uses the default locale.
        val speedInMinutes = state.value / 10
        val sceenFormat = "%.0f"
        Text(
            text = String.format(
                sceenFormat,
                speedInMinutes,
            ) + " min",
            style = MaterialTheme.typography.h2,
            fontWeight = FontWeight.SemiBold,
            color = DownpourTheme.colors.iconSecondary,
            modifier = Modifier.offset(y = 10.dp)
        )

        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "current play speed",
            modifier = Modifier.size(32.dp),
            tint = DownpourTheme.colors.primary
        )

        // Each drag step is divided by the row width and scaled by 70. Dragging across the full
        // width changes the value by 70 units, which is 7 minutes on screen. Half the width gives
        // 35 units, or 3.5 minutes.
        WeightIndicatorsRow(
            state = state,
            modifier = Modifier
                .background(backgroundColor)
                .pointerInput(Unit) {
                    // The key Unit keeps one detector for the composable's lifetime. The velocity
                    // passed to onDrag comes from the pointer's position, not the drag step: its x
                    // as a fraction of the width, times 70 and negated, so a pointer at mid-width
                    // reports -35. A change is consumed only when the pointer actually moved.
                    detectHorizontalDragGestures(
                        onDragEnd = { state.onDragEnd() },
                        onHorizontalDrag = { change, dragAmount ->
                            // Drag distance is taken relative to the widget width
                            @Suppress("NAME_SHADOWING")
                            val dragAmount = dragAmount / size.width
                            state.changeValueBy(dragAmount * 10 * 7)
                            state.onDrag(
                                timeMillis = change.uptimeMillis,
                                velocity = -(change.position.x / size.width) * 70
                            )
                            if (change.positionChange() != Offset.Zero) change.consume()
                        }
                    )
                }
        )

        Row(
            modifier = Modifier.padding(15.dp),
            horizontalArrangement = Arrangement.Start,

        ) {
            chipsState.value.forEach { chipModel ->

                BSAChip(
                    chipModel.isEnabled,
                    modifier = Modifier.padding(5.dp),
                    text = chipModel.label,
                ) {
                    state.animateToValue(chipModel.value)
                    // A new list is assigned so the state write triggers recomposition. Chips are
                    // matched by label, so two chips with the same label would both be enabled.
                    chipsState.value = chipsState.value.map {
                        if (chipModel.label == it.label)
                            it.copy(isEnabled = true)
                        else it.copy(isEnabled = false)
                    }
                }
            }
        }
    }
}

@Composable
fun SleepTimerWidget(
    state: WeightEntryState,
    buttonTextColor: Color = DownpourTheme.colors.textPrimary,
    onStartSleepTimerClicked: (Long) -> Unit,
    onStartSleepTimerEndOfTrackClicked: () -> Unit,
) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Sleep Timer",
                modifier = Modifier
                    .offset(y = 10.dp)
                    .padding(bottom = 10.dp),
                style = MaterialTheme.typography.h5,
                fontWeight = FontWeight.SemiBold,
                color = DownpourTheme.colors.iconSecondary,

            )

            // The picker and the start button share the same state, so starting sends whatever
            // value was last dragged or picked by chip.
            SleepTimerWidgetBase(state)

            // End-of-track sleep ignores the picker value and only calls its callback.
            TextButton(
                onClick = onStartSleepTimerEndOfTrackClicked,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = buttonTextColor
                )
            ) {
                Text(
                    "Sleep at end of track", style = MaterialTheme.typography.body1
                )
            }
            // For example, 300 (30 minutes) × 60 × 100 = 1,800,000 ms. Any fraction is cut off by
            // toLong.
            TextButton(
                onClick = {
                    // State value is in tenths of a minute; converted to milliseconds
                    onStartSleepTimerClicked.invoke(
                        (state.value * 60 * 100).toLong()
                    )
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = buttonTextColor
                )
            ) {
                Text(
                    "Start sleep time", style = MaterialTheme.typography.body1
                )
            }
    }

}

/**
 * Shows the remaining time exactly as the caller formatted it. Stopping is left to onStopClicked,
 * which does nothing by default.
 */
@Composable
fun SleepTimerRunning(
    timeRemaining: String,
    onStopClicked: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = timeRemaining,
            style = MaterialTheme.typography.h3,
            color = DownpourTheme.colors.textPrimary
        )
        // The Spacer has padding but no size, so 10 dp on each side yields a 20 dp gap.
        Spacer(modifier = Modifier.padding(10.dp))
        // RoundedCornerShape(50) is a percentage, so the corners form a full pill shape.
        OutlinedButton(
            onClick = onStopClicked,
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.dp, DownpourTheme.colors.border),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = DownpourTheme.colors.textPrimary
            )
        ) {
            Text("Turn Off")
        }
    }
}

@Preview
@Composable
fun SleepTimerWidgetPreview() {
    DownpourTheme {
    }
}

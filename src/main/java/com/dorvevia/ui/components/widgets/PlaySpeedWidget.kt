/*
 * Builds a playback-speed picker in which speed is held as a percentage in a WeightEntryState. A
 * header shows value/100 as a multiplier, and a ruler of tick marks slides under a fixed arrow as
 * the value changes. Horizontal drags and preset chips both change the shared state, and the ruler
 * and header redraw from it. rememberWeightEntryState creates that state once per coroutine scope
 * and re-applies range and initial value whenever those arguments change. WeightIndicatorsRow only
 * reads state.value and state.valueRange, while PlaySpeedPickerWidget is where the state gets
 * changed.
 */
package com.dorvevia.ui.components.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.components.BSAChip
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.formatPlaySpeed
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * @see WeightEntryState
 */
@Composable
fun rememberWeightEntryState(initialValue: Int, valueRange: ClosedRange<Int>): WeightEntryState {
    val scope = rememberCoroutineScope()
    // Keyed only on the scope, so the same state survives recomposition, and new initialValue or
    // valueRange arguments do not rebuild it.
    val state = remember(scope) {
        WeightEntryState(
            initialValue = initialValue,
            initialValueRange = valueRange.start..valueRange.endInclusive,
            scope = scope
        )
    }
    // Pushes later argument changes into the existing state: the range is set first, then the
    // value is snapped, so the snap happens with the new bounds already in place.
    LaunchedEffect(initialValue, valueRange) {
        state.run {
            setValueRange(valueRange.start..valueRange.endInclusive)
            snapToValue(initialValue)
        }
    }
    return state
}

/**
 * Tolerance comparison: 1.0f.eq(1.0000001f) is true, since the difference is under one millionth.
 */
fun Float.eq(other: Float) = abs(this - other) < 0.000001

@Composable
fun WeightIndicatorsRow(
    state: WeightEntryState,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),

            contentAlignment = Alignment.Center
    ) {
        // Each tick column is an eighth of the width wide; the Box centers all columns and offset
        // then moves them, so a tick equal to the value sits in the middle under the arrow.
        val horizontalPadding = maxWidth / 8f
        // Pixels per value unit, the pixel width over 90: 900 px gives 10 px per unit, so the ±50
        // window spans ±500 px and its outermost ticks fall past the edges of a 900 px row.
        val indicatorDistance = constraints.maxWidth / 9f / 10

        val measuredWeight = state.value

        // Multiples of 5 within 50 units of the truncated value: for 102.7 that is 55..150, which
        // is 20 ticks.
        val indicators = (measuredWeight.toInt() - 50..measuredWeight.toInt() + 50).filter { it % 5 == 0 }
        // Ticks outside state.valueRange stay in layout but are drawn with zero alpha, so the
        // ruler visibly stops at the range bounds.
        indicators.forEach { tickValue ->

            Column(
                modifier = Modifier
                    .width(horizontalPadding)
                    .alpha(if (tickValue.toFloat() in state.valueRange) 1f else 0f)
                    .offset {
                        // Shift each indicator by its distance from the current value.
                        val animOffset = indicatorDistance * (tickValue-measuredWeight)
                        // With 10 px per unit and a value of 102.7, tick 110 moves 73 px right of
                        // center.
                        IntOffset(animOffset.roundToInt(), 0)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                val delta = (abs(tickValue.toFloat() - measuredWeight.toFloat())).coerceAtMost(50f)

                // Multiples of 10 get the tall 54 dp mark, and the remaining multiples of 5 get
                // the short 34 dp one.
                if (tickValue % 10 == 0) {
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .background(DownpourTheme.colors.iconSecondary)
                            .height(54.dp)
                    )
                } else if (tickValue % 5 == 0) {
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .background(DownpourTheme.colors.iconSecondary)
                            .height(34.dp)
                    )
                }
            }
        }
    }
}

/**
 * Presets are in percent, the same scale as state.value, and only 100 starts selected.
 */
private fun createChipModels() = listOf(
    PlaySpeedChipModel(75f, false),
    PlaySpeedChipModel(100f, true),
    PlaySpeedChipModel(125f, false),
    PlaySpeedChipModel(150f, false),
    PlaySpeedChipModel(175f, false),
    PlaySpeedChipModel(200f, false)
)

@Composable
fun PlaySpeedPickerWidget(
    state: WeightEntryState
) {
    // Chip selection is local UI state; it changes only on chip clicks, not when a drag moves the
    // value.
    val chipState = remember { mutableStateOf(createChipModels()) }


    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(DownpourTheme.colors.uiBackground)
            .fillMaxWidth()

    ) {

        Text(
            text = "Playback Speed",
            modifier = Modifier
                .offset(y = 10.dp)
                .padding(bottom = 10.dp),
            color = DownpourTheme.colors.iconSecondary,
            style = MaterialTheme.typography.h5,
            fontWeight = FontWeight.SemiBold
        )
        // The value is a percentage, so 125 is formatted as 1.25 and followed by x.
        Text(
            text = "${(state.value / 100).formatPlaySpeed()}x",
            modifier = Modifier
                .offset(y = 10.dp)
                .padding(bottom = 15.dp),
            color = DownpourTheme.colors.iconSecondary,
            style = MaterialTheme.typography.h2,
            fontWeight = FontWeight.SemiBold
        )
        Icon(imageVector = Icons.Default.ArrowDropDown,
            "current play speed",
            modifier = Modifier.size(46.dp, 46.dp),
            tint = DownpourTheme.colors.primary
        )
        WeightIndicatorsRow(
            modifier = Modifier
                .background(DownpourTheme.colors.uiBackground)
                .pointerInput(Unit) {
                    // A drag across the full row width changes the value by 70 units: 100 px on a
                    // 1000 px row is 7, or 0.07x. onDrag receives the event time and the pointer
                    // position on the same 70-per-width scale, negated, and onDragEnd lets the
                    // state finish the gesture.
                    detectHorizontalDragGestures(
                        onHorizontalDrag = { change, dragAmount ->

                            val changeValue = (dragAmount / size.width) * 70

                            state.changeValueBy(changeValue)
                            state.onDrag(
                                change.uptimeMillis,
                                -(change.position.x / size.width) * 70
                            )

                            // consume movement to decrease repaint count
                            if (change.positionChange() != Offset.Zero) change.consume()
                        },
                        onDragEnd = { state.onDragEnd() }
                    )
                },
            state = state
        )
        Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            for (model in chipState.value) {
                // Clicking animates the state to the preset, then rebuilds the list so that only
                // chips whose label matches the clicked one are enabled.
                BSAChip(selected = model.isEnabled, modifier = Modifier.padding(5.dp), text = model.label, onClick = {
                    state.animateToValue(model.value)
                    chipState.value = chipState.value.map { item: PlaySpeedChipModel -> if (model.label == item.label) {
                        item.copy(isEnabled=true)
                    } else {
                        item.copy(isEnabled=false)
                    } }
                })
            }
        }
    }
}

@Preview()
@Composable
fun WeightedNumberRowPreview() {
    DownpourTheme {
        // A range of 50..300 allows 0.5x to 3x, starting at 1x.
        PlaySpeedPickerWidget(
            state = rememberWeightEntryState(
                initialValue = 100,
                valueRange = 50..300
            )
        )
    }
}

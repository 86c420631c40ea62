/*
 * Shows a dialog where the user picks a runtime range with a two-thumb slider whose values are
 * fractions of the library's longest runtime. Any existing filter sets the starting thumbs, and
 * the chosen range is held in remembered state. On each recomposition the fractions are turned
 * back into PlayTime values and formatted as labels. APPLY passes the start and end PlayTime to
 * confirmRunTimeFilter and then closes the dialog.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.dorvevia.ui.screens.diologs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.SliderDefaults
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvevia.db.RuntimeFilter
import com.dorvevia.networking.data.datatypes.FormatType
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.components.core.AlertMessage
import com.dorvevia.ui.components.core.AlertTitle
import com.dorvevia.ui.components.core.BSADialogButton
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

@Composable
fun RunTimeFilterDialog(
    maxLibraryRuntime: PlayTime,
    filter: RuntimeFilter?,
    confirmRunTimeFilter: (PlayTime, PlayTime) -> Unit,
    closeDisplay: () -> Unit
) {
    /**
     * Provides basic support for entering a runtime filter.
     */
    val maxLibraryRuntimeFraction = run {
        // The stored maximum divided by the library maximum, e.g. 1800 of 3600 gives 0.5; with no
        // filter or no stored maximum the upper thumb starts at the far right (1f).
        filter?.maxPlayTime?.let {
            it.value.toFloat() / maxLibraryRuntime.value
        } ?: 1f
    }
    // Same scaling for the stored minimum; when it is absent the lower thumb starts at the far
    // left (0f).
    val minLibraryRuntimeFraction = run {
        filter?.minPlayTime?.let {
            it.value.toFloat() / maxLibraryRuntime.value
        } ?: 0f
    }
    // remember has no keys, so these fractions only seed the first composition; a new filter
    // passed in later does not move the thumbs while the dialog stays composed.
    var sliderPosition by remember { mutableStateOf(minLibraryRuntimeFraction..maxLibraryRuntimeFraction) }
    // Recomputed on every recomposition through the private times operator, so the labels and the
    // values sent on APPLY follow the current thumbs; e.g. 0.25 of 3600 gives 900.
    val startingSliderPosition = sliderPosition.start * maxLibraryRuntime
    val endingSliderPosition = sliderPosition.endInclusive * maxLibraryRuntime
    val startingSliderPositionFormattedAsHourAndMinute =
        startingSliderPosition.format(FormatType.HOUR_MINUTE_SHORT_FORM)
    val endSliderPositionFormattedAsHourAndMinute =
        endingSliderPosition.format(FormatType.HOUR_MINUTE_SHORT_FORM)

    AlertDialog(
        onDismissRequest = closeDisplay,
        confirmButton = {
            BSADialogButton(
                {
                    // Start is passed first and end second, matching the callback's (PlayTime,
                    // PlayTime) order.
                    confirmRunTimeFilter(
                        startingSliderPosition,
                        endingSliderPosition
                    )
                    // Runs after the callback, so the filter is handed over before the dialog is
                    // dismissed.
                    closeDisplay()
                },
                "APPLY",
                true
            )
        },
        modifier = Modifier.shadow(4.dp),
        title = {
            AlertTitle(stringResource(R.string.library_dialog_runtime_filter_title))
        },
        text = {
            Column(modifier = Modifier) {
                AlertMessage(
                    message = stringResource(id = R.string.library_dialog_runtime_filter_message),
                    modifier = Modifier.padding(bottom = 30.dp)
                )
                // Slider values are fractions of the longest runtime in the library
                RangeSlider(
                    value = sliderPosition,
                    onValueChange = { sliderPosition = it },
                    valueRange = 0f..1f,
                    onValueChangeFinished = {},
                    colors = SliderDefaults.colors(
                        thumbColor = DownpourTheme.colors.primary,
                        activeTrackColor = DownpourTheme.colors.primary
                    )
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // SpaceBetween puts this start label at the left edge and the end label at the
                    // right, under their thumbs' ends of the track.
                    Text(
                        text = startingSliderPositionFormattedAsHourAndMinute,
                        modifier = Modifier.padding(start = 8.dp),
                        color = DownpourTheme.colors.textPrimary
                    )
                    Text(
                        text = endSliderPositionFormattedAsHourAndMinute,
                        modifier = Modifier.padding(end = 8.dp),
                        color = DownpourTheme.colors.textPrimary
                    )
                }
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackground
    )
}

/**
 * Scales the runtime's value by the fraction and truncates toward zero with toLong; e.g. 0.333 ×
 * 3600 is about 1198.8, giving 1198.
 */
private operator fun Float.times(runtime: PlayTime): PlayTime {
    return PlayTime(
        (runtime.value * this).toLong()
    )
}

/*
 * Shows a library's series as a scrolling list of rows, or a centered message when there are none.
 * SeriesList chooses between the two by whether the list is empty and passes the click callback to
 * UserSeriesList, which calls it with a row's series name when that row is tapped.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorvevia.db.SeriesNames
import com.dorvevia.ui.screens.FilterRow
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun SeriesList(
    libraryFilterState: List<SeriesNames>,
    applySeriesFilterToLibrary: (series: String) -> Unit = {},
) {
    // An empty list gets the centered message rather than an empty LazyColumn.
    when (libraryFilterState.isEmpty()) {
        true -> {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "You Have Zero Titles in Series",
                    color = DownpourTheme.colors.textSecondary,
                    style = MaterialTheme.typography.h4
                )
            }
        }
        else -> {
            UserSeriesList(
                libraryFilterState = libraryFilterState,
                applySeriesFilterToLibrary = applySeriesFilterToLibrary
            )
        }
    }
}

@Composable
fun UserSeriesList(
    libraryFilterState: List<SeriesNames>,
    applySeriesFilterToLibrary: (series: String) -> Unit = {},
) {
    LazyColumn {
        // Each SeriesNames entry becomes one FilterRow titled with its series, with its count in
        // the subtitle; a count of 3 gives "Number of Books in Series -  3".
        items(libraryFilterState) { seriesItem ->
            FilterRow(
                seriesItem.series,
                "Number of Books in Series -  ${seriesItem.count}"
            ) {
                // The default callback does nothing, so taps have no effect unless the caller
                // supplies one.
                applySeriesFilterToLibrary(seriesItem.series)
            }
        }
    }
}

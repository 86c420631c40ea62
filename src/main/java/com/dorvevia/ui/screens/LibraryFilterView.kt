/*
 * Shows the library's current storage, progress, runtime and series filters as a column of
 * tappable rows. Three remembered flags decide which dialog is drawn, and each dialog's close
 * action clears its own flag. Choices go back only through the callbacks, so the caller must pass
 * updated LibraryFilters for the rows to change.
 */
package com.dorvevia.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.StorageFilters
import com.dorvevia.domain.book.requests.BookRequest.LibraryFilters
import com.dorvevia.networking.data.datatypes.FormatType
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.components.core.ListViewDialog
import com.dorvevia.ui.components.core.SelectableOption
import com.dorvevia.ui.screens.diologs.RunTimeFilterDialog
import com.dorvevia.ui.theme.DownpourTheme

@Preview
@Composable
fun LibraryFilterViewPreview() {
    DownpourTheme {
        // Uses default filters and the default zero max runtime.
        LibraryFilterView(LibraryFilters())
    }
}

@Composable
fun LibraryFilterView(
    libraryFilters: LibraryFilters,
    maxLibraryRuntime: PlayTime = PlayTime(0L),
    onStoredTitleItemClick: (SelectableOption) -> Unit = {},
    onProgressDialogItemClick: (SelectableOption) -> Unit = {},
    confirmRunTimeFilter: (PlayTime, PlayTime) -> Unit = { _, _ -> },
    onSeriesListClick: () -> Unit = {},
) {
    // remember keeps these flags across recompositions. A flag is set only by tapping its row.
    var storedTitleDialogOpen by remember { mutableStateOf(false) }
    var progressDialogOpen by remember { mutableStateOf(false) }
    var runTimeFilterDialogOpen by remember { mutableStateOf(false) }

    // A null series filter means no series is chosen and is shown as "All".
    val seriesFilter = libraryFilters.seriesFilter ?: "All"
    // Shows min and max play time in HOUR_MINUTE_SHORT_FORM, joined by " - ", with a trailing
    // space. A null runtime filter shows "All".
    val runtimeFilter = libraryFilters.runtimeFilter?.let {
        "${it.minPlayTime.format(FormatType.HOUR_MINUTE_SHORT_FORM)} - " + "${it.maxPlayTime.format(FormatType.HOUR_MINUTE_SHORT_FORM)} "
    } ?: "All"

    if (runTimeFilterDialogOpen) {
        // confirmRunTimeFilter goes straight to the dialog. closeDisplay only hides it, so
        // applying a range is up to the callback.
        RunTimeFilterDialog(
            maxLibraryRuntime,
            libraryFilters.runtimeFilter,
            confirmRunTimeFilter, closeDisplay = {
                runTimeFilterDialogOpen = false
            })
    }

    if (storedTitleDialogOpen) {
        // Builds one option per StorageFilters value and marks the one equal to the current
        // storageFilter as selected. Both positional close callbacks just reset the flag.
        ListViewDialog(
            title = "Filter Storage",
            items = StorageFilters.values()
                .map { SelectableOption(it.displayName, it == libraryFilters.storageFilter, it) },
            { storedTitleDialogOpen = false },
            { storedTitleDialogOpen = false },
            onStoredTitleItemClick,
            confirmButtonText = "APPLY"
        )
    }

    if (progressDialogOpen) {
        // Works like the storage dialog, but compares against progressFilter.
        ListViewDialog(
            title = "Filter Progress",
            items = ProgressFilters.values()
                .map { SelectableOption(it.displayName, it == libraryFilters.progressFilter, it) },
            { progressDialogOpen = false },
            { progressDialogOpen = false },
            onProgressDialogItemClick,
            confirmButtonText = "APPLY"
        )
    }

    Column() {
        FilterRow("Titles Stored", libraryFilters.storageFilter.displayName) {
            storedTitleDialogOpen = true
        }
        FilterRow("Progress", libraryFilters.progressFilter.displayName) {
            progressDialogOpen = true
        }
            FilterRow("Runtime Filter", runtimeFilter) {
                runTimeFilterDialogOpen = true
            }
        // Opens no local dialog and only hands off to onSeriesListClick.
        FilterRow("Series", seriesFilter) {
            onSeriesListClick()
        }
    }

}

@Composable
fun FilterRow(title: String, subTitle: String, onClick: () -> Unit) {
    // Because padding comes before clickable, the background covers the full padded row but the
    // tap area is only the inner content.
    Column(Modifier
        .fillMaxWidth()
        .background(DownpourTheme.colors.uiBackgroundAccent)
        .padding(8.dp)
        .clickable { onClick() }) {
        Text(title, color = DownpourTheme.colors.textPrimary, style = MaterialTheme.typography.h6)
        Text(
            subTitle,
            color = DownpourTheme.colors.textSecondary,
            style = MaterialTheme.typography.subtitle2
        )
    }
    // Follows every row, so each pair of rows is separated by a divider.
    Divider(color = DownpourTheme.colors.borderLight)
}

package com.dorvevia.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dorvevia.db.LibrarySort

@Preview
@Composable
fun SortListViewPreview() {
    // Every sort option is shown descending and selected, so one preview covers them all.
    SortListView(options = LibrarySort.values().map { option ->
        LibrarySortOption(
            option,
            ascending = false,
            selected = true,
        )
    }) { }
}

/*
 * Shows a sort-picker dialog built from every LibrarySort value, marking the one equal to the
 * filter's current sort as selected and passing the filter's ascending flag to each option.
 */
package com.dorvevia.ui.screens.diologs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dorvevia.db.LibrarySort
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.ui.components.LibrarySortOption
import com.dorvevia.ui.components.SortListView
import com.dorvevia.ui.components.core.CustomViewDialog

@Composable
fun LibrarySortDialog(
    isOpen: MutableState<Boolean>,
    libraryFilter: BookRequest.LibraryFilters,
    onItemClicked: (LibrarySortOption) -> Unit,
) {
    // The caller owns this flag, and clearing it from anywhere removes the dialog on the next
    // recomposition.
    if (isOpen.value) {
        // Confirming only closes the dialog, while choices reach the caller through onItemClicked.
        CustomViewDialog("Library Sort", onConfirm = { isOpen.value = false }, view = {
            SortListView(
                options = LibrarySort.values()
                    .map { LibrarySortOption(it, it == libraryFilter.librarySort, libraryFilter.isAsc) },
                onItemClicked
            )
        })
    }
}

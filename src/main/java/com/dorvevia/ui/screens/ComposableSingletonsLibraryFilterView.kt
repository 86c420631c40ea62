@file:Suppress("ktlint:standard:property-naming")

package com.dorvevia.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import com.dorvevia.domain.book.requests.BookRequest

/**
 * Holds a single filter-view composable as a static field.
 */
@ExperimentalFoundationApi
internal object ComposableSingletonsLibraryFilterViewKt {
    @JvmField
    @ExperimentalFoundationApi
    val lambda1 =
        @Composable {
            // Renders the filter view with a LibraryFilters built from its default arguments.
            LibraryFilterView(BookRequest.LibraryFilters())
        }
}

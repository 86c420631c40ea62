/*
 * Pairs a library sort with whether it is selected and its direction.
 */
package com.dorvevia.ui.components

import com.dorvevia.db.LibrarySort

data class LibrarySortOption(
    val item: LibrarySort,
    val isActive: Boolean = false,
    val isAsc: Boolean = true
)

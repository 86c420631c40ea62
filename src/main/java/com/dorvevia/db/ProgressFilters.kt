/*
 * Progress choices with display labels, mapped to SQL values in LibrarySortAndFilter.
 */
package com.dorvevia.db

enum class ProgressFilters(override val displayName: String) : DisplayableEnum {
    ALL("All"),
    FINISHED("Finished"),
    NOT_FINISHED("Not Finished"),
    NOT_STARTED("Not Started"),
}

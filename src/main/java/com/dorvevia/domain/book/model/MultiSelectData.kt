package com.dorvevia.domain.book.model

/**
 * Used to save whether data is selected or not
 */

interface MultiSelectData<T> {
    val id: Long
    val isSelected: Boolean

    /**
     * Expected to return a copy carrying the given isSelected, as BookmarkDao does.
     */
    fun clone(isSelected: Boolean): T
}

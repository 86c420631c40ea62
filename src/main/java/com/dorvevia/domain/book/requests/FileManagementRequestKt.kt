@file:JvmName("FileManagementRequestKt")

package com.dorvevia.domain.book.requests

import com.dorvevia.redux.AppState

// Ids of the audio books currently selected in the user library
fun getBookIdsFromLibrarySelection(currentState: AppState): HashSet<Long> {
    // Only selected audio books count, and the set drops duplicate ids.
    return currentState.userLibrary.audioBooks.filter {
        it.isSelected
    }.map { it.id }.toHashSet()
}

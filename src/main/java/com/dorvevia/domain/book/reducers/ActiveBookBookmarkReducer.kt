/*
 * Computes the next bookmark state for an action, starting from the given state and returning it
 * unchanged for any action not matched below. Active-book load results mark loading finished and
 * set or clear the list. Add, remove and note-update successes edit the list in place. Selection
 * actions flip isSelected on bookmarks and keep multiSelectionOpen and multiSelectionCount
 * consistent with how many bookmarks are selected.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.replace
import com.dorvevia.domain.actions.ClearBookmarkSelection
import com.dorvevia.domain.actions.ToggleBookmarkSelectAll
import com.dorvevia.domain.actions.ToggleBookmarkSelection
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.state.BookmarkState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.kracken.Action

fun activeBookBookmarkReducer(
    action: Action,
    state: BookmarkState
): BookmarkState {
        var newState = state

        when (action) {
            is BookRequest.SetActiveBook.Failure -> {
                newState = state
                    .copy(
                        loadingState = LoadingState.FINISHED,
                        bookmarks = emptyList()
                    )
            }
            is BookRequest.SetActiveBook.Success -> {
                newState = state
                    .copy(
                        loadingState = LoadingState.FINISHED,
                        bookmarks = action.bookmarks
                    )
            }
            is BookRequest.AddBookmark.Success -> {
                // New bookmark goes last when the list is sorted ascending by creation, otherwise
                // first; with [A, B] that gives [A, B, N] or [N, A, B].
                newState = if (action.isBookmarkCreatedAtSortAsc) {
                    state.copy(bookmarks = state.bookmarks + action.newBookmark)
                } else {
                    state.copy(bookmarks = listOf(action.newBookmark) + state.bookmarks)
                }
            }
            is BookRequest.RemoveBookmarks.Success -> {
                // action.bookmarks holds ids, so any bookmark whose id appears there is dropped;
                // the selection flag and count are recomputed from the survivors, closing
                // multi-selection if no selected bookmark remains.
                val bookmarks = state.bookmarks.filter {
                    !action.bookmarks.contains(it.id)
                }

                newState = state.copy(
                    bookmarks = bookmarks,
                    multiSelectionOpen = bookmarks.any { it.isSelected },
                    multiSelectionCount = bookmarks.count { it.isSelected }
                )
            }
            is BookRequest.UpdateBookmarkNote.Success -> {
                // If no bookmark has that id, newState stays as the input state.
                val item = state.bookmarks.find { it.id == action.bookmarkId }
                item?.let {
                    val updatedItem = it.copy(note = action.note)
                    val updatedList = state.bookmarks.replace(item, updatedItem)
                    newState = state.copy(bookmarks = updatedList)
                }
            }
            is ToggleBookmarkSelection -> {
                // The predicate matches existing entries by action.item's id, and the replacement
                // is that item with its selection flipped.
                val updatedBookmarks = state.bookmarks.replace(
                    action.item.clone(isSelected = !action.item.isSelected)
                ) { old, new ->
                    action.item.id == old.id
                }

                newState = state.copy(
                    bookmarks = updatedBookmarks,
                    multiSelectionOpen = updatedBookmarks.any { it.isSelected },
                    multiSelectionCount = updatedBookmarks.count { it.isSelected }
                )
            }
            is ToggleBookmarkSelectAll -> {
                // Select-all fills the selection only when multi-selection is open and some
                // bookmark is unselected, e.g. 1 of 3 selected gives all 3 and count 3; in every
                // other case, including all 3 already selected, it falls through and clears
                // everything.
                if (state.multiSelectionOpen) {
                    val selectedCount = state.bookmarks.count { it.isSelected }
                    if (selectedCount < state.bookmarks.size) {
                        newState = state.copy(
                            bookmarks = state.bookmarks.map { it.clone(isSelected = true) },
                            multiSelectionCount = state.bookmarks.size
                        )
                        // Return early so the clearing branch below does not undo the full
                        // selection.
                        return newState
                    }
                }

                newState = state.copy(
                    bookmarks = state.bookmarks.map {
                        it.clone(isSelected = false)
                    },
                    multiSelectionOpen = false,
                    multiSelectionCount = 0
                )
            }
            is BookRequest.FetchBookmarks.Success -> {
                // Replaces only the list; loading state and selection fields are left as they
                // were.
                newState = state.copy(
                    bookmarks = action.bookmarks
                )
            }
            is ClearBookmarkSelection -> {
                newState = state.copy(
                    bookmarks = state.bookmarks.map { it.copy(isSelected = false) },
                    multiSelectionOpen = false,
                    multiSelectionCount = 0
                )
            }
        }

        return newState
    }

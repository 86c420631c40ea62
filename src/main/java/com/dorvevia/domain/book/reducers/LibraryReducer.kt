/*
 * Builds the user's library state for each dispatched action by taking the current library from
 * the app state and returning an updated copy. Login and logout reset the library, fetch results
 * replace its book lists, and download, play-position and not-started updates rewrite single books
 * in both the full list and the owned list. Selection actions toggle flags on the owned list and
 * keep the selection count in step with it. After the action-specific branch, every action is also
 * passed to the shared book-info reducer, so the library's book detail view is updated by the same
 * dispatch.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.actions.ClearLibrarySelection
import com.dorvevia.domain.actions.ToggleLibrarySelectAll
import com.dorvevia.domain.actions.ToggleLibrarySelection
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.state.UserLibraryState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState
import com.dorvevia.replace

@Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
fun libraryReducer(action: Action, state: AppState): UserLibraryState {
    // Working copy of the library. The when branches reassign it, and any action that matches no
    // branch leaves it unchanged before the final book-info step.
    var userLibrary = state.userLibrary

    // Branches are tested in order and only the first match runs, so where an action could match
    // more than one branch, moving a branch changes which update applies.
    when {
        action is UserRequest.LoginUser.Loading -> userLibrary = userLibrary.copy(
            loadingState = LoadingState.LOADING
        )
        action is UserRequest.LoginUser.Failure -> userLibrary = userLibrary.copy(
            loadingState = LoadingState.FINISHED
        )
        action is UserRequest.LoginUser.Success -> userLibrary = UserLibraryState()
        action is UserRequest.LogUserOut -> userLibrary = UserLibraryState()
        // Only a refresh started by the user shows the loading state. A background fetch keeps the
        // current loadingState.
        action is BookRequest.FetchUserLibrary -> if (action.libraryFilters.isUserRefresh) {
            userLibrary = userLibrary.copy(loadingState = LoadingState.LOADING)
        }
        // Paged results can arrive before loading is complete. isFinishedLoading keeps the state
        // at LOADING until the last batch, and the stored filters have isUserRefresh cleared so a
        // later comparison does not treat them as a user refresh.
        action is BookRequest.FetchUserLibrary.Success -> {
            val allUserBooks = action.allUserBooks
            val ownedUserBooks = action.ownedUserBooks

            val filters = action.libraryFilters.copy(
                isUserRefresh = false
            )

            userLibrary = userLibrary.copy(
                isRefreshed = true,
                loadingState = if (action.isFinishedLoading) LoadingState.FINISHED else LoadingState.LOADING,
                lastFilterConfig = filters,
                allUserBooks = allUserBooks,
                audioBooks = ownedUserBooks
            )
        }
        action is BookRequest.FetchLibraryBookSeries.Success -> userLibrary = userLibrary.copy(
            seriesNames = action.seriesNames
        )
        action is BookRequest.FetchLongestBookLength.Success -> userLibrary = userLibrary.copy(
            maxLibraryRuntime = action.longestBookLength
        )
        // Progress is applied only when the id is in allUserBooks. Unknown ids are ignored, and
        // the same updated copy goes into both lists so the owned and full views agree.
        action is DownloaderRequest.UpdateTrackState.Success -> {
            val audioBook = userLibrary.allUserBooks.find { it.id == action.id }

            if (audioBook != null) {
                val updatedBook = audioBook.copy(downloadProgress = action.progress)

                userLibrary = userLibrary.copy(
                    allUserBooks = userLibrary.allUserBooks.replace(audioBook, updatedBook),
                    audioBooks = userLibrary.audioBooks.replace(audioBook, updatedBook)
                )
            }
        }

        // Matches by id through a map, so books not in the action keep their state. If the action
        // holds two books with one id, associateBy keeps the later one.
        action is BookRequest.MarkBookNotStarted.Success -> {
            val updatedBooksMap = action.books.associateBy { it.id }

            userLibrary = userLibrary.copy(
                audioBooks = userLibrary.audioBooks.map { updatedBooksMap[it.id] ?: it },
                allUserBooks = userLibrary.allUserBooks.map { updatedBooksMap[it.id] ?: it }
            )
        }
        action is BookRequest.SavePlayPosition.Success -> {
            val playPositionBook = userLibrary.allUserBooks.find { it.id == action.bookId }

            if (playPositionBook != null) {
                // The when is an expression and must be exhaustive, so any new kind of
                // activeProduct needs its own branch here before play progress can be saved for
                // it.
                val updatedBook = when (val product = playPositionBook.activeProduct) {
                    is AudioBook -> playPositionBook.copy(
                        activeProduct = product.copy(
                            globalPlayProgress = action.playProgress
                        )
                    )
                }

                userLibrary = userLibrary.copy(
                    allUserBooks = userLibrary.allUserBooks.replace(playPositionBook, updatedBook),
                    audioBooks = userLibrary.audioBooks.replace(playPositionBook, updatedBook)
                )
            }
        }

        // The started book is found by the sku of its active product, not by id. It is then
        // written back through updateAnyLibraryBook, which matches by id.
        action is DownloaderRequest.StartDownload.StartSuccess -> {
            val updatedBook = userLibrary.allUserBooks.find {
                it.activeProduct.sku == action.newDownloadBook.activeProduct.sku
            }

            if (updatedBook != null) {
                userLibrary = updatedBook.copy(
                    downloadState = DownloadState.DOWNLOADING
                ).run {
                    updateAnyLibraryBook(newState = userLibrary, newBook = this)
                }
            }
        }

        // Unlike the download-start branch, this one looks the book up by id and sets whatever
        // download state the action carries.
        action is DownloaderRequest.UpdateBookDownloadState -> {
            val updatedBook = userLibrary.allUserBooks.find { it.id == action.id }

            if (updatedBook != null) {
                userLibrary = updatedBook.copy(downloadState = action.downloadState).run {
                    updateAnyLibraryBook(newState = userLibrary, newBook = this)
                }
            }
        }

        action is ToggleLibrarySelection -> {
            val selectedBooks = userLibrary.audioBooks.replace(
                action.item as BookDao,
                action.item.clone(!action.item.isSelected)
            )

            // Both fields are recomputed from the new list. For example, 2 of 5 books selected
            // gives multiSelectionOpen true and a count of 2.
            userLibrary = userLibrary.copy(
                multiSelectionOpen = selectedBooks.any { it.isSelected },
                multiSelectionCount = selectedBooks.count { it.isSelected },
                audioBooks = selectedBooks
            )
        }

        action is ClearLibrarySelection -> userLibrary = clearSelection(currentState = userLibrary)

        // Selects every book unless all are already selected, in which case the selection is cleared
        action is ToggleLibrarySelectAll -> if (userLibrary.audioBooks.any { !it.isSelected }) {
            userLibrary = userLibrary.copy(
                multiSelectionCount = userLibrary.audioBooks.size,
                audioBooks = userLibrary.audioBooks.map {
                    it.copy(isSelected = true)
                }
            )
        } else {
            userLibrary = userLibrary.copy(
                multiSelectionOpen = false,
                multiSelectionCount = 0,
                audioBooks = userLibrary.audioBooks.map {
                    it.copy(isSelected = false)
                }
            )
        }
    }

    // Runs for every action, including those that changed nothing above, and uses the id of the
    // book currently shown in the library detail view.
    return userLibrary.copy(
        bookInfo = activeBookInfoReducer(
            action = action,
            bookInfoState = userLibrary.bookInfo,
            aboutBookType = AboutBookType.LIBRARY,
            bookId = userLibrary.bookInfo.book?.bookId
        )
    )
}

/**
 * Writes one changed book into both the full list and the owned list, finding its slot by id in
 * each, so both views show the same copy.
 */
private fun updateAnyLibraryBook(newState: UserLibraryState, newBook: BookDao): UserLibraryState {
    val allUserBooks = newState.allUserBooks.replace(newBook) { old, new -> old.id == new.id }
    val ownedUserBooks = newState.audioBooks.replace(newBook) { old, new -> old.id == new.id }

    return newState.copy(
        allUserBooks = allUserBooks,
        audioBooks = ownedUserBooks
    )
}

/**
 * Clears the selection flag on every owned book and resets the count and open flag together, so
 * they cannot disagree with the list.
 */
private fun clearSelection(currentState: UserLibraryState): UserLibraryState {
    return currentState.copy(
        multiSelectionOpen = false,
        multiSelectionCount = 0,
        audioBooks = currentState.audioBooks.map { it.copy(isSelected = false) }
    )
}

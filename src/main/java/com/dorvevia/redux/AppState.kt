/*
 * Holds the whole immutable app state: one field per domain slice, each defaulting to an empty
 * instance, plus internal running jobs and platform details. appReducer builds a fresh copy for
 * each action.
 */
package com.dorvevia.redux

import com.dorvevia.domain.book.state.ActiveBookState
import com.dorvevia.domain.book.state.SearchBookState
import com.dorvevia.domain.book.state.StoreCategoryState
import com.dorvevia.domain.book.state.UserLibraryState
import com.dorvevia.domain.book.state.WishlistState
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.StateType
import kotlinx.coroutines.Job

/**
 * platformState has no default and must be supplied; all other fields can be left out to start
 * from empty slices.
 */
data class AppState(
        val activeBooks: ActiveBookState = ActiveBookState(),
        val userState: UserState = UserState(),
        val wishlist: WishlistState = WishlistState(),
        val userLibrary: UserLibraryState = UserLibraryState(),
        val searchResults: SearchBookState = SearchBookState(),
        val storeCategories: StoreCategoryState = StoreCategoryState(),
        internal val activeJobs: List<Job> = emptyList(),
        internal val platformState: PlatformState) : StateType

/*
 * Builds the next AppState for each action by running every slice reducer on the previous state.
 * platformState is copied through as it is, since no reducer here changes it.
 */
package com.dorvevia.redux

import com.dorvevia.domain.book.reducers.activeBookReducer
import com.dorvevia.domain.book.reducers.libraryReducer
import com.dorvevia.domain.book.reducers.searchReducer
import com.dorvevia.domain.book.reducers.storeCategoryReducer
import com.dorvevia.domain.book.reducers.wishlistReducer
import com.dorvevia.domain.user.reducers.userReducer
import com.dorvevia.kracken.Action

internal fun appReducer(action: Action, state: AppState?): AppState {
    // A null state throws IllegalArgumentException, so the store needs an initial AppState before
    // the first dispatch.
    requireNotNull(state)
    // Each slice reducer gets the whole old state, so none sees another slice's new value from
    // this same action.
    return AppState(
        userState = userReducer(action, state),
        wishlist = wishlistReducer(action, state),
        searchResults = searchReducer(action, state),
        storeCategories = storeCategoryReducer(action, state),
        userLibrary = libraryReducer(action, state),
        activeBooks = activeBookReducer(action, state),
        activeJobs = activeJobReducer(action, state),
        platformState = state.platformState
    )
}

/*
 * Builds the next UserState from the current AppState and a dispatched action, always returning a
 * new or unchanged value and never changing the old one. Loading actions set status to LOADING.
 * Validation errors and the success and failure results of account creation and password reset,
 * plus login failure, set it to FINISHED. Login success and logout replace the whole state, and
 * other results patch single fields.
 */
package com.dorvevia.domain.user.reducers

import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.Action
import com.dorvevia.redux.AppState

@Suppress("RemoveExplicitTypeArguments")
fun userReducer(action: Action, state: AppState): UserState {
    var userState: UserState = state.userState

    // Patches use currentUser?.copy, so with no user logged in currentUser stays null. Any action
    // not listed reaches else and keeps the state as it was.
    userState = when (action) {
        // These three are matched by equality as single values, unlike the is checks below.
        UserRequest.CreateUserAccount.Loading, UserRequest.ResetPassword.Loading, UserRequest.LoginUser.Loading -> userState.copy(
                status = LoadingState.LOADING
        )
        is UserRequest.LogUserOut -> UserState()
        is UserRequest.LoginUser.Success -> UserState(currentUser = action.userData)
        is UserRequest.ValidationError, is UserRequest.CreateUserAccount.Failure, is UserRequest.LoginUser.Failure, is UserRequest.ResetPassword.Success, is UserRequest.ResetPassword.Failure,
        is UserRequest.CreateUserAccount.Success -> userState.copy(status = LoadingState.FINISHED)
        is UserRequest.UpdatePreferences.Success -> userState.copy(currentUser = action.userSettings as CurrentUserState)
        is BookRequest.FetchUserLibrary.Success -> userState.copy(currentUser = userState.currentUser?.copy(numberOfTitles = action.allUserBooks.size))
        is UserRequest.FetchUserPlayTimeStats.Success -> userState.copy(userPlayTimeStats = action.userPlayTimeStats)
        is BookRequest.SetActiveBook.SuccessBook -> userState.copy(currentUser = userState.currentUser?.copy(activeBookId = action.bookData.id))
        is UserRequest.FetchNumberOfCredits.Success -> userState.copy(currentUser = userState.currentUser?.copy(numberOfCredits = action.credits))
        else -> userState
    }

    return userState
}

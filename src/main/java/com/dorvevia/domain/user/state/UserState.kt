/*
 * Holds the user state as an immutable value: current user (null by default), play-time stats
 * starting at zeros, and a FINISHED loading status.
 */
package com.dorvevia.domain.user.state

import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.UserPlayTimeStats

data class UserState(
    val currentUser: CurrentUserState? = null,
    val userPlayTimeStats: UserPlayTimeStats = UserPlayTimeStats(
        listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
        0.0,
        emptyList()
    ),
    val status: LoadingState = LoadingState.FINISHED
)

/*
 * Connects app start-up steps to store changes. register launches data migration and the logged-in
 * user lookup in one coroutine, then subscribes userSubscriber to the user state, filtered so only
 * a change to a new non-null user id gets through. For each such user, userSubscriber runs
 * userDidChange in scope and then subscribes librarySubscriber to the library state on the main
 * dispatcher. librarySubscriber calls onLibraryFetch once, when loading has finished and at least
 * one book is present, and then unsubscribes itself.
 */
package com.dorvevia.domain

import com.dorvevia.SessionManager
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.UserLibraryState
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.Store
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.player.timereport.TimeReportAppBoot
import com.dorvevia.redux.AppState
import com.dorvevia.utils.DataMigrator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AppListeners(
    val appStore: Store<AppState>,
    protected val scope: CoroutineScope,
    protected val db: BlackstoneDB,
    private val dataMigrator: DataMigrator,
    internal val timeReportAppBoot: TimeReportAppBoot,
    private val sessionManager: SessionManager,
) {

    /**
     * Shared by all three callbacks, so the boot steps for migration, user change and library
     * fetch all go through one BootApp instance.
     */
    internal val bootApp: BootApp = BootApp()

    private val userSubscriber: StoreSubscriber<UserState> =
        object : StoreSubscriber<UserState> {
            override fun onNewState(state: UserState) {
                scope.launch {
                    bootApp.userDidChange(
                        appStore.dispatchFunction,
                        state,
                        db,
                        timeReportAppBoot
                    )
                    // The subscription is made on Main after userDidChange returns, so the library
                    // listener starts only after the user's boot work is done.
                    withContext(Dispatchers.Main) {
                        appStore.subscribe(librarySubscriber) { substore ->
                            substore.select { state -> state.userLibrary }
                        }
                    }
                }
            }
        }

    internal val librarySubscriber: StoreSubscriber<UserLibraryState> =
        object : StoreSubscriber<UserLibraryState> {
            override fun onNewState(state: UserLibraryState) {
                // An empty library, or one still loading, leaves the subscription active, so
                // onLibraryFetch waits for a later state that has books.
                if (state.loadingState == LoadingState.FINISHED && state.allUserBooks.isNotEmpty()) {
                    scope.launch {
                        bootApp.onLibraryFetch(appStore.dispatchFunction)
                    }
                    // Unsubscribes right after launching the coroutine, without waiting for
                    // onLibraryFetch to finish, so later library updates are ignored.
                    appStore.unsubscribe(this)
                }
            }
        }

    open fun register() {
        scope.launch {
            // Called before getLoggedInUser in the same coroutine, so the data migration step runs
            // before the user lookup starts.
            bootApp.beforeAll(dataMigrator, appStore.dispatchFunction)
            bootApp.getLoggedInUser(appStore.dispatchFunction, db, sessionManager)
        }

        appStore.subscribe(userSubscriber) { substore ->
            substore
                .select { state -> state.userState }
                // Only react when the user id changes to a non-null id.
                .only { oldState, newState ->
                    var userPassesTest = false
                    // Example: a change from null to "a" passes, "a" to null fails, and "a" to "a"
                    // fails because the id is unchanged.
                    if (oldState.currentUser?.id != newState.currentUser?.id) {
                        userPassesTest = if (newState.currentUser?.id != null) true else false
                    }

                    userPassesTest
                }
        }
    }
}

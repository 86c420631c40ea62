/*
 * Runs the app's boot-time steps: data migration, the reaction to a logged-in user appearing in
 * state, follow-up requests after a library fetch, and restoring a stored user or falling back to
 * a login. Each method receives a dispatch callback and sends actions only inside Dispatchers.Main
 * blocks. Database reads and writes go through the passed BlackstoneDB, with only the stored-user
 * lookup moved onto Dispatchers.IO.
 */
package com.dorvevia.domain

import co.touchlab.kermit.Logger
import com.dorvevia.SessionManager
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.save
import com.dorvevia.domain.actions.GenericMessage
import com.dorvevia.domain.book.purchase.PurchaseRequests
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.user.model.mapToCurrentUserState
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.domain.user.state.mapToDbUser
import com.dorvevia.kracken.Action
import com.dorvevia.networking.error.ApiError
import com.dorvevia.player.timereport.TimeReportAppBoot
import com.dorvevia.redux.Message
import com.dorvevia.utils.DataMigrator
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.protocol.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BootApp {
  /**
   * Suspends until the migrator's async job finishes. Only ApiError is caught and turned into a
   * general alert; any other exception propagates to the caller.
   */
  suspend fun beforeAll(migrator: DataMigrator, dispatch: (Action) -> Unit) {
    try {
      migrator.runAsync().await()
    } catch (e: ApiError) {
      withContext(Dispatchers.Main) {
        dispatch(
          GenericMessage(
            Message.GeneralAlert(
              "Migration Error",
              "While attempting to migrate your account data to our new app platform we ran into an issue. Check you network connection and try restarting the app. If the problem persists contact Acme Customer Care. We apologizes for the inconvenience",
            ),
          ),
        )
      }
    }
  }

  suspend fun userDidChange(
    dispatch: (Action) -> Unit,
    userState: UserState,
    db: BlackstoneDB,
    timeReportAppBoot: TimeReportAppBoot,
  ) {
    // When currentUser is null the whole method does nothing, so no Sentry user is set and no
    // library, wishlist or purchase requests are sent.
    userState.currentUser?.let { user ->
      val loggerMain = Logger
      loggerMain.d { "Current User CHANGED!!!!" }

      // The title and credit counts are converted to strings because they go into Sentry's
      // free-form map of extra user data.
      Sentry.setUser(
        User(
          username = user.userName,
          id = user.id,
          other = mutableMapOf(
            "number of titles" to user.numberOfTitles.toString(),
            "number of credits" to user.numberOfCredits.toString(),
          ),
        ),
      )

      // The active book lookup runs on the caller's dispatcher, not on Dispatchers.IO.
      user.activeBookId?.let { activeBookId ->
        val book =
          db.bookQueries.fetchById(activeBookId).executeAsOneOrNull()

        // A stale active book id is cleared only in the database copy of the user. SetActiveBook
        // is dispatched only when the book row exists.
        if (book == null) {
          loggerMain.d { "active book id is set to: $activeBookId but does not exist in db" }
          // The stored active book is gone, so clear it on the persisted user
          val persistedUser = user.mapToDbUser().copy(activeBookId = null)
          persistedUser.save(db)
        } else {
          withContext(Dispatchers.Main) {
            dispatch(BookRequest.SetActiveBook(book.sku, true))
          }
        }
      }

      // Runs after active-book handling and before the requests below, on the caller's dispatcher.
      timeReportAppBoot.onAppBoot()

      withContext(Dispatchers.Main) {
        dispatch(RateAppRequest.CheckRateAppSchedule())

        val defaultStorageFilter = user.defaultStorageFilter
        val defaultRuntimeFilter = user.defaultRuntimeFilter
        val defaultProgressFilter = user.defaultProgressFilter
        val defaultLibrarySort = user.defaultLibrarySort
        val librarySortAsc = user.isLibrarySortAsc
        // The first library fetch uses the user's saved runtime, storage and progress filters and
        // sort order, so the library opens as the user last left it.
        val filters =
          BookRequest.LibraryFilters(
            runtimeFilter = defaultRuntimeFilter,
            storageFilter = defaultStorageFilter,
            progressFilter = defaultProgressFilter,
            isAsc = librarySortAsc,
            librarySort = defaultLibrarySort,
          )
        dispatch(BookRequest.FetchUserLibrary(filters))

        // The welcome message is sent only for demo accounts, between the library and wishlist
        // requests.
        if (user.isDemoAccount) {
          dispatch(UserRequest.LoginUser.WelcomeToDownpourMessage(Message.WelcomeToDownpour))
        }

        dispatch(
          WishlistRequest.FetchWishlist(),
        )

        dispatch(PurchaseRequests.CheckForIncompletePurchases())
      }
    }
  }

  /**
   * Sends the store, downloader and library-message requests in this order on the main dispatcher.
   */
  suspend fun onLibraryFetch(dispatch: (Action) -> Unit) {
    withContext(Dispatchers.Main) {
      dispatch(StoreRequest.FetchStoreCategories())
      dispatch(DownloaderRequest.ResumeUnfinishedDownload())
      dispatch(UpdateLibraryMessageRequest())
    }
  }

  suspend fun getLoggedInUser(
    dispatch: (Action) -> Unit,
    db: BlackstoneDB,
    sessionManager: SessionManager,
  ) {
    val localUser = withContext(Dispatchers.IO) {
      // executeAsOneOrNull yields null when no logged-in user row exists and throws if the query
      // returns more than one row.
      db.userQueries.getLoggedInUser().executeAsOneOrNull()
    }

    if (localUser != null) {
      withContext(Dispatchers.Main) {
        // The session is updated before Success is dispatched, and both steps run inside the same
        // main-dispatcher block.
        sessionManager.updateSessionAtomic()
        dispatch(UserRequest.LoginUser.Success(localUser.mapToCurrentUserState()))
      }
    } else {
      // No stored user: fall back to the shared general account
      withContext(Dispatchers.Main) {
        dispatch(UserRequest.LoginUser("general.account@mail.example", "PASSWORD_PLACEHOLDER"))
      }
    }
  }
}

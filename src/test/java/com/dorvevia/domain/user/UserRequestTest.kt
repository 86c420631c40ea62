/*
 * Exercises the user requests (sign-in, account creation, password reset, deletion, preferences,
 * play stats and sign-out) against a full ProgramFixture program. Each test dispatches through the
 * store, then waits with waitFor either on the state a success produces or on the number of
 * messages. It then checks the store's current user, the logged-in row in the local database and
 * the fixture server's accounts and sessions. When no test has signed in, the boot's general
 * account is the current one, and several tests start from it.
 */
package com.dorvevia.domain.user

import android.app.Application
import com.dorvevia.AppApiKey
import com.dorvevia.ProgramFixture
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.redux.Message
import com.russhwolf.settings.Settings
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storeapi.PlayEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRequestTest {
    private lateinit var app: ProgramFixture

    @Before
    fun setUp() {
        app = ProgramFixture()
    }

    @After
    fun tearDown() = app.close()

    /**
     * The store's current user; null after a sign-out that does not fall back to the demo account.
     */
    private val user get() = app.store.state.userState.currentUser

    private fun signIn(userName: String, password: String) {
        app.dispatch(UserRequest.LoginUser(userName, password))
        // Also waits for the library, because it loads after the user is set and the login test
        // checks it.
        app.waitFor("$userName to sign in") {
            user?.userName == userName && app.store.state.userLibrary.allUserBooks.isNotEmpty()
        }
    }

    /**
     * The row the database marks as logged in, or null when there is none; executeAsOneOrNull
     * throws if several rows match.
     */
    private fun loggedInRow() = app.db.userQueries.getLoggedInUser().executeAsOneOrNull()

    @Test
    fun loginStoresTheSessionAndTheUser() {
        signIn("reader@mail.example", "Reader#2024")

        // The session is read from the in-memory reference under AppApiKey and compared with the
        // persisted SESSION_ID setting and the server's session table, so all three must agree.
        val session = app.koin.get<AtomicReference<String?>>(named(AppApiKey)).get()
        assertEquals(session, app.koin.get<Settings>().getStringOrNull("SESSION_ID"))
        assertEquals("5002", app.server.state.sessions.getValue(session!!).accountId)
        assertEquals("5002", user!!.id)
        assertEquals("reader@mail.example", loggedInRow()!!.userName)
        // The reader owns only DP1001.
        assertEquals(listOf("DP1001"), app.store.state.userLibrary.allUserBooks.map { it.activeProduct.sku })
    }

    @Test
    fun loginWithAWrongPasswordIsTurnedDown() {
        app.dispatch(UserRequest.LoginUser("reader@mail.example", "Wrong#2024"))
        app.waitFor("the failure") { Message.WrongUsernameOrPassword in app.messages }

        // A refused sign-in leaves the general account signed in.
        assertEquals("general.account@mail.example", loggedInRow()!!.userName)
    }

    @Test
    fun createUserAccountTurnsDownABadEmailAndAWeakPassword() {
        app.dispatch(UserRequest.CreateUserAccount("Sam", "Stone", "sam.stone", "Sam#2024x", "Sam#2024x"))
        // Each dispatch waits for its own message before the next one is sent, so the order of the
        // two refusals is fixed.
        app.waitFor("the first refusal") { app.messages.size == 1 }
        // The address is valid this time, so the refusal is for the password alone, which has no
        // digit.
        app.dispatch(UserRequest.CreateUserAccount("Sam", "Stone", "sam@mail.example", "samstone!", "samstone!"))
        app.waitFor("the second refusal") { app.messages.size == 2 }

        assertEquals(
            listOf(
                Message.ValidationError("Email must be a valid email address"),
                Message.ValidationError("Password must contain at least 1 number"),
            ),
            app.messages,
        )
        // Neither refused request created an account on the server.
        assertFalse(app.server.state.accounts.any { it.lastName == "Stone" })
    }

    @Test
    fun createUserAccountCreatesAGoodOneAndSignsIn() {
        app.dispatch(UserRequest.CreateUserAccount("Sam", "Stone", "sam@mail.example", "Sam#2024x", "Sam#2024x"))
        // A successful creation also signs the new account in, so waiting on the user name covers
        // both steps.
        app.waitFor("the new account to sign in") { user?.userName == "sam@mail.example" }

        assertTrue(Message.AccountCreationSuccess in app.messages)
        val account = app.server.state.accounts.single { it.userName == "sam@mail.example" }
        assertEquals(account.id, user!!.id)
        // The store and the database both hold the id the server issued.
        assertEquals(account.id, loggedInRow()!!.id)
    }

    @Test
    fun resetPasswordAsksTheApiAndReportsUnknownAddresses() {
        app.dispatch(UserRequest.ResetPassword("reader@mail.example"))
        app.waitFor("the reset") { app.messages.size == 1 }
        app.dispatch(UserRequest.ResetPassword("nobody@mail.example"))
        app.waitFor("the refusal") { app.messages.size == 2 }

        // A known address gives a ResetPassword message carrying that address, and an unknown one
        // gives InvalidEmailAddress; the reader's reset counter rises by exactly one.
        assertEquals(listOf(Message.ResetPassword("reader@mail.example"), Message.InvalidEmailAddress), app.messages)
        assertEquals(1, app.server.state.accounts.single { it.userName == "reader@mail.example" }.passwordResets)
    }

    @Test
    fun deleteAccountAsksFirstThenDeletesAndSignsInTheDemoAccount() {
        signIn("reader@mail.example", "Reader#2024")
        // The default first request only asks: what comes back is the dialog message, and the
        // account is checked as still present on the server.
        app.dispatch(UserRequest.DeleteAccount())
        app.waitFor("the dialog") { app.messages.isNotEmpty() }
        assertTrue(app.server.state.accounts.any { it.id == "5002" })

        // Confirming with firstRequest = false deletes the account and signs the demo account in
        // its place.
        app.dispatch(UserRequest.DeleteAccount(firstRequest = false))
        app.waitFor("the demo account") { user?.userName == "demo.account@demo-app.example" }

        assertEquals(Message.DeleteAccountDialog, app.messages.first())
        assertTrue(Message.AccountDeletedSuccessfully in app.messages)
        assertFalse(app.server.state.accounts.any { it.id == "5002" })
        assertTrue(user!!.isDemoAccount)
    }

    @Test
    fun updatePreferencesPersists() {
        // clone copies the current user with three preferences changed; the final assert shows
        // that the state takes on this object as it is.
        val settings = user!!.clone(defaultPlaybackSpeed = 1.5f, autoDeleteBook = true, askToSync = true)
        app.dispatch(UserRequest.UpdatePreferences(settings))
        app.waitFor("the new settings") { user!!.defaultPlaybackSpeed == 1.5f }

        val row = loggedInRow()!!
        assertEquals(1.5f, row.playSpeed)
        assertTrue(row.autoDeleteBook)
        assertTrue(row.askToSync)
        assertEquals(settings, user)
    }

    @Test
    fun fetchUserPlayTimeStatsReadsTheWeek() {
        // The API gives whole seconds, as the program's date parser expects.
        app.server.state.playEvents += PlayEvent("5001", "1001", 90.0, Instant.now().truncatedTo(ChronoUnit.SECONDS))
        app.dispatch(UserRequest.FetchUserPlayTimeStats())
        // Waiting on a message as well ends the wait early when the request fails, and the assert
        // below then reports it.
        app.waitFor("the stats or a message") {
            app.store.state.userState.userPlayTimeStats.totalPlayTimeThisWeek > 0 || app.messages.isNotEmpty()
        }
        assertEquals(listOf<Message>(), app.messages)

        val stats = app.store.state.userState.userPlayTimeStats
        assertEquals(90.0, stats.totalPlayTimeThisWeek, 0.0)
        // The last entry of totals holds the event's 90 seconds, since the event is dated now.
        assertEquals(90.0, stats.totals.last(), 0.0)
        assertEquals(listOf("1001"), stats.recentlyPlayedBooks.map { it.bookId })
    }

    @Test
    fun logUserOutSignsOutAndFallsBackToTheDemoAccount() {
        signIn("reader@mail.example", "Reader#2024")
        // With loginToDemo = false, the sign-out leaves no current user and no logged-in row.
        app.dispatch(UserRequest.LogUserOut(loginToDemo = false))
        app.waitFor("the sign-out") { user == null }
        assertNull(loggedInRow())

        // The default falls back to the demo account, which then becomes both the current user and
        // the logged-in row.
        app.dispatch(UserRequest.LogUserOut())
        app.waitFor("the demo account") { user?.userName == "demo.account@demo-app.example" }
        assertTrue(user!!.isDemoAccount)
        assertEquals("demo.account@demo-app.example", loggedInRow()!!.userName)
    }
}

/*
 * Checks the store that AppStoreFactory builds: the reducers, the subscription transforms select,
 * skipRepeats and only, unsubscribing, and message delivery. A private Koin application supplies
 * the named string and version values, a MessageHandler that records into messages, the message
 * and logger middlewares, and pass-through middlewares for the remaining keys. Each test
 * subscribes through collect, dispatches actions on the store directly and asserts at once, with
 * no waiting.
 */
package com.dorvevia.kracken

import android.app.Application
import com.dorvevia.AnalyticsMiddlewareKey
import com.dorvevia.AppStoreFactory
import com.dorvevia.BaseLogger
import com.dorvevia.DownloadDispatchMiddlewareKey
import com.dorvevia.FileRequestInterceptMiddlewareKey
import com.dorvevia.LoggerDefinition
import com.dorvevia.LoggerFactory
import com.dorvevia.LoggerMiddlewareDefinition
import com.dorvevia.LoggerMiddlewareKey
import com.dorvevia.MessageInterceptMiddlewareDefinition
import com.dorvevia.MessageInterceptMiddlewareKey
import com.dorvevia.PurchaseRequestMiddlewareKey
import com.dorvevia.RequestInterceptMiddlewareKey
import com.dorvevia.domain.actions.GenericMessage
import com.dorvevia.domain.actions.ToggleLibrarySelectAll
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.Platform
import com.dorvevia.redux.middleware.MessageHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStoreTest {
    /**
     * Filled by the MessageHandler defined below and read by the message test.
     */
    private val messages = mutableListOf<Message>()

    /** The store as AppStoreFactory builds it; the middlewares of later layers only pass actions on. */
    private val store: Store<AppState> = koinApplication {
        modules(module {
            single(named("deviceID")) { "device-1" }
            single(named("deviceName")) { "Test device" }
            single(named("app_name")) { "Audiobooks" }
            single(named("short_url")) { "audiobooks.example" }
            single(named("store_code")) { "acme" }
            single(named("app_version_code")) { 203L }
            single(named("app_version_name")) { "3.0.20" }
            single(named("app_platform")) { Platform.Android }
            single<MessageHandler> { object : MessageHandler { override fun handle(message: Message) { messages += message } } }
            single(named(MessageInterceptMiddlewareKey), definition = MessageInterceptMiddlewareDefinition)
            single(named(LoggerMiddlewareKey), definition = LoggerMiddlewareDefinition)
            single(named(BaseLogger), definition = LoggerDefinition)
            factory(definition = LoggerFactory)
            // Unconfined starts any work launched on this scope in the calling thread, not on a
            // thread pool.
            single(named("BackgroundScope")) { CoroutineScope(Dispatchers.Unconfined) }
            listOf(RequestInterceptMiddlewareKey, FileRequestInterceptMiddlewareKey, DownloadDispatchMiddlewareKey,
                PurchaseRequestMiddlewareKey, AnalyticsMiddlewareKey).forEach { key ->
                single<Middleware<AppState>>(named(key)) { { _, _ -> { next -> next } } }
            }
            single(definition = AppStoreFactory)
        })
    }.koin.get()

    /**
     * A minimal signed-in user whose userName is derived from the id, so user("7") is named
     * "reader7".
     */
    private fun user(id: String) = CurrentUserState(id = id, userName = "reader$id", activeBookId = null)

    /**
     * Subscribes a recorder through the given transform and returns its list, which keeps growing
     * as later dispatches reach the subscriber.
     */
    private fun <T> collect(transform: (Subscription<AppState>) -> Subscription<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        store.subscribe(object : StoreSubscriber<T> {
            override fun onNewState(state: T) { seen += state }
        }, transform)
        return seen
    }

    @Test
    fun dispatchedActionChangesStateAndReachesSubscriberThroughSelect() {
        val seen = collect { it.select { state -> state.userState.currentUser?.userName } }

        store.dispatch(UserRequest.LoginUser.Success(user("7")))

        assertEquals("reader7", store.state.userState.currentUser?.userName)
        // The first entry, null, is delivered on subscribing, before any dispatch.
        assertEquals(listOf(null, "reader7"), seen)
    }

    @Test
    fun skipRepeatsLetsThroughOnlyChangesOfTheSelectedPart() {
        val seen = collect { it.select { state -> state.userState }.skipRepeats() }

        // ToggleLibrarySelectAll leaves userState alone, so skipRepeats drops both toggles; only
        // the sign-in changes the selected part.
        store.dispatch(ToggleLibrarySelectAll)
        store.dispatch(UserRequest.LoginUser.Success(user("7")))
        store.dispatch(ToggleLibrarySelectAll)

        // Two entries: the initial empty state delivered on subscribing and the state after
        // sign-in.
        assertEquals(listOf(UserState(), UserState(currentUser = user("7"))), seen)
    }

    @Test
    fun onlyLetsThroughAChangeToAnotherSignedInUser() {
        // The filter AppListeners subscribes with.
        val seen = collect {
            it.select { state -> state.userState }
                .only { old, new -> old.currentUser?.id != new.currentUser?.id && new.currentUser?.id != null }
        }

        // Trace: no user to 7 passes; 7 to 7 with 3 credits fails because the id is unchanged; 7
        // to 8 passes. The initial state has no user id and is not delivered.
        store.dispatch(UserRequest.LoginUser.Success(user("7")))
        store.dispatch(UserRequest.LoginUser.Success(user("7").copy(numberOfCredits = 3)))
        store.dispatch(UserRequest.LoginUser.Success(user("8")))

        assertEquals(listOf("7", "8"), seen.map { it.currentUser?.id })
    }

    @Test
    fun unsubscribedSubscriberGetsNothingMore() {
        val seen = mutableListOf<UserState>()
        val subscriber = object : StoreSubscriber<UserState> {
            override fun onNewState(state: UserState) { seen += state }
        }
        store.subscribe(subscriber) { it.select { state -> state.userState } }
        store.unsubscribe(subscriber)

        store.dispatch(UserRequest.LoginUser.Success(user("7")))

        // Only the delivery made on subscribing is recorded; the sign-in after unsubscribe never
        // reaches the subscriber.
        assertEquals(listOf(UserState()), seen)
    }

    @Test
    fun messageActionsReachTheMessageHandlerThroughTheMiddleware() {
        // GenericMessage wraps the message, and the message intercept middleware hands it to the
        // MessageHandler as the action passes through.
        store.dispatch(GenericMessage(Message.RateAppDialog))

        assertEquals(listOf<Message>(Message.RateAppDialog), messages)
    }
}

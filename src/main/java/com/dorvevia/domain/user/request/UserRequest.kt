/*
 * Groups the user requests that the redux middleware runs: each class implements Request.execute,
 * which gets a state reader, a dispatch function, the database, the REST api and an extras map,
 * and reports results only by dispatching actions. LoginUser validates trimmed credentials, calls
 * the api, stores the session and dispatches the stored user mapped to app state.
 * CreateUserAccount and LogUserOut both end by dispatching a new LoginUser, so they chain into the
 * login path. The other requests delete the account, save preferences, reset a password and fetch
 * credits or play-time stats, turning api Err results into Message actions.
 */
package com.dorvevia.domain.user.request

import com.dorvevia.SessionManager
import com.dorvevia.Validate
import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.save
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.user.model.mapToCurrentUserState
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.domain.user.state.UserSettings
import com.dorvevia.domain.user.state.mapToDbUser
import com.dorvevia.kracken.Action
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.LoginResponse
import com.dorvevia.networking.data.UserPlayTimeStats
import com.dorvevia.networking.error.defaultErrorHandler
import com.dorvevia.redux.AppState
import com.dorvevia.redux.Message
import com.dorvevia.redux.MessageAction
import com.dorvevia.redux.middleware.Request
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import migrations.User

class UserRequest {
    /**
     * Shared by LoginUser, CreateUserAccount and ResetPassword to report the first failing
     * validator message.
     */
    data class ValidationError(override val message: Message.ValidationError) : MessageAction

    /**
     * Logs in with a user name and password. The same request is dispatched after account
     * creation, with the email as user name, and after log-out.
     */
    class LoginUser(
        private val userName: String,
        private val password: String
    ) : Request {

        data class Success(
            val userData: CurrentUserState
        ) : Action

        data class WelcomeToDownpourMessage(override val message: Message.WelcomeToDownpour) :
            MessageAction

        data class Failure(override val message: Message) : MessageAction
        object Loading : Action

        /**
         * Assigned at the start of each execute call and read later in that call, when the session
         * id from the login response is stored.
         */
        private lateinit var sessionManager: SessionManager
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // Loading goes out before validation, so a validation failure still follows a Loading
            // action.
            dispatch(Loading)
            // A missing key throws, because null cannot be cast to the non-null SessionManager
            // type.
            sessionManager = extras["SETTINGS_MANAGER"] as SessionManager

            // On the first invalid field a ValidationError is dispatched and no api call is made.
            if (!validateInputs(dispatch)) return

            // The inputs are trimmed again, so the api gets the values that were validated. The !!
            // requires the state reader to return an AppState when called with null.
            val result = api.login(
                userName.trim(),
                password.trim(),
                state.invoke(null)!!.platformState.deviceID,
                state.invoke(null)!!.platformState.deviceName
            )
            when (result) {
                is Err -> {
                    val error = result.error
                    // Any api error, whatever its kind, is reported as WrongUsernameOrPassword.
                    dispatch(Failure(Message.WrongUsernameOrPassword))
                }

                is Ok -> {
                    val response = result.value

                    // Loads new user's preferences if any
                    db.userQueries.logOutUser()
                    sessionManager.setSession(response.sessionId)

                    // A row already stored under the server id is saved again as a copy with
                    // isLoggedIn = true. Because also returns its receiver, user is the row as
                    // read, not the copy. When no row has that id, the user-name fallback below
                    // supplies the row.
                    val user = db.userQueries.findUserById(response.id).executeAsOneOrNull()?.also {
                        it.copy(isLoggedIn = true).save(db)
                    } ?: updateOrGetDefaultUser(db, response)

                    // The dispatched state is built from the database row, so a returning user's
                    // stored preferences reach the app state.
                    dispatch(LoginUser.Success(user.mapToCurrentUserState()))
                }
            }
        }

        /*
            First the user saves in the app with an email as identifier,
            after they log in the first time an id is given and that is
            the new primary key. We update all of the values in the db
            using the operation below.
         */
        private suspend fun updateOrGetDefaultUser(
            db: BlackstoneDB,
            loginResponse: LoginResponse
        ): User {
            // When a row exists under the user name, it is saved as logged in, then every table
            // keyed by its old id is moved to the server id, and the row is read back under the
            // new id. For example, with an old id of "a" and a response id of "b", the user, book,
            // message-event and pending-order rows for "a" all become "b".
            db.userQueries.findUserByUserName(userName).executeAsOneOrNull()?.let {
                it.copy(isLoggedIn = true).save(db)
                migrateExistingAccountToMagentoUserId(db, oldId = it.id, newId = loginResponse.id)
                // executeAsOne throws when no row matches, so this read depends on the id update
                // just before it.
                db.userQueries.findUserById(loginResponse.id).executeAsOne()?.let {
                    return it
                }
            }

            // When no row matches by id or by user name, a new user is stored with the server id
            // and default settings.
            return CurrentUserState(
                id = loginResponse.id,
                userName = userName,
                activeBookId = null
            ).mapToDbUser().save(db)
        }


        /**
         * Checks the trimmed user name first, then the trimmed password, and stops at the first
         * invalid one, dispatching only that validator's first message. If both are invalid, only
         * the user-name message is shown. Returns true only when both pass.
         */
        private suspend fun validateInputs(
            dispatch: suspend (Action) -> Unit
        ): Boolean {
            val validations = listOf(
                Validate(
                    input = userName.trim(),
                    validator = LoginUsernameValidator
                ),
                Validate(
                    input = password.trim(),
                    validator = LoginPasswordValidator
                )
            )

            validations.forEach {
                if (!it.isValid()) {
                    dispatch(ValidationError(Message.ValidationError(it.messages.first())))
                    return false
                }
            }

            return true
        }

        /**
         * Each query takes the new id first and the old id second. All four run one after another
         * on the same pair of ids.
         */
        private suspend fun migrateExistingAccountToMagentoUserId(db: BlackstoneDB, oldId: String, newId: String) {
                db.userQueries.updateUserId(newId, oldId)
                db.bookQueries.updateBookUserId(newId, oldId)
                db.messageEventQueries.updateMessageEventUserId(newId, oldId)
                db.pendingOrderQueries.updatePendingOrderUserId(newId, oldId)
        }
    }

    /**
     * Registers a new account, then logs in using the email as user name and the same password.
     */
    class CreateUserAccount(
        private val firstName: String,
        private val lastName: String,
        private val email: String,
        private val password: String,
        private val repeatPassword: String
    ) : Request {

        data class Success(override val message: Message) : MessageAction
        data class Failure(override val message: Message) : MessageAction
        object Loading : Action

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            dispatch(Loading)
            // Field validation runs before the password match check, so a field error is shown
            // even when the two passwords also differ. repeatPassword is only compared, never
            // validated.
            if (!validateParams(dispatch)) return
            else if (password != repeatPassword) {
                dispatch(Failure(Message.PasswordValidationError))
                return
            }

            // The fields are sent untrimmed, unlike the values in the login call.
            val result = api.createAccount(firstName, lastName, email, password)

            when (result) {
                is Err -> {
                    val error = result.error
                    // defaultErrorHandler turns the api error into the Message that is shown.
                    dispatch(CreateUserAccount.Failure(error.defaultErrorHandler()))
                    return
                }
                is Ok -> {
                    val response = result.value
                    dispatch(Success(Message.AccountCreationSuccess))
                    // Dispatching this Request starts a full login, which trims the email and
                    // password and validates them again with the login validators.
                    dispatch(LoginUser(email, password))
                }
            }
        }

        /**
         * Unlike validateInputs, every validator runs before an error is picked, and list order
         * decides which message is shown. For example, an invalid last name together with an
         * invalid email shows only the last-name message.
         */
        private suspend fun validateParams(dispatch: suspend (Action) -> Unit): Boolean {
            val validations = listOf(
                Validate(
                    input = firstName,
                    validator = CreateUserFirstNameValidator
                ),
                Validate(
                    input = lastName,
                    validator = CreateUserLastNameValidator
                ),
                Validate(
                    input = email,
                    validator = CreateUserEmailValidator
                ),
                Validate(
                    input = password,
                    validator = CreateUserPasswordValidator
                )
            )

            val errors = validations.filter {
                !it.isValid()
            }.map {
                ValidationError(Message.ValidationError(it.messages.first()))
            }

            errors.firstOrNull()?.let {
                dispatch(it)
                return false
            }

            return true
        }
    }

    /**
     * Deletion takes two steps. With the default firstRequest = true, execute only dispatches
     * DeleteAccountDialog, and only an instance built with false reaches the api.
     */
    class DeleteAccount(
            private val firstRequest: Boolean = true
    ) : Request {
        data class MessageEvent(override val message: Message) : MessageAction

        override suspend fun execute(
                state: suspend (((Action) -> Boolean)?) -> AppState?,
                dispatch: suspend (Action) -> Unit,
                db: BlackstoneDB,
                api: RestApi,
                extras: Map<String, Any>
        ) {
            if (firstRequest) {
                dispatch(MessageEvent(Message.DeleteAccountDialog))
                return
            }

            when (val result = api.deleteAccount()) {
                is Err -> {
                    val error = result.error
                    dispatch(
                            MessageEvent(
                                    error.defaultErrorHandler()
                            )
                    )
                    return
                }
                is Ok -> {
                    val response = result.value

                    // Collects the ids of every library book whose download state is anything
                    // other than NOT_DOWNLOADED. The HashSet drops duplicate ids, and the !!
                    // requires an AppState.
                    val ids = state.invoke(null)!!.userLibrary.allUserBooks.filter {
                        it.downloadState != DownloadState.NOT_DOWNLOADED
                    }
                            .map { it.id }
                            .toHashSet()

                    // Runs in order: success message, file deletion, then LogUserOut with its
                    // default loginToDemo = true, so the flow ends with a demo login.
                    dispatch(MessageEvent(Message.AccountDeletedSuccessfully))
                    dispatch(FileManagementRequest.DeleteAllSelectedBooksData(ids))
                    dispatch(LogUserOut())
                }
            }
        }
    }

    class UpdatePreferences(
        private val userSettings: UserSettings
    ) : Request {
        data class Success(
            val userSettings: UserSettings
        ) : Action

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // The current user is read before the update, so the old bookmark sort flag is still
            // available for the comparison below. The !! requires a current user in state.
            val currentUserState = state.invoke(null)!!.userState.currentUser
            // The arguments are positional and must match the query's parameter order. The skip
            // time is stored as its timeMs value.
            db.userQueries.updatePrefrerences(
                userSettings.defaultAudioSkipTime.timeMs,
                userSettings.defaultPlaybackSpeed,
                userSettings.cellDownloadsAllowed,
                userSettings.askToSync,
                userSettings.doubleTapPauseToBookmark,
                userSettings.lockScreenControl,
                userSettings.autoCompleteBook,
                userSettings.autoDeleteBook,
                userSettings.isBookmarkCreatedAtSortAsc,
                userSettings.automaticallyStartDownload,
                currentUserState!!.id
            )
            dispatch(Success(userSettings))
            // Bookmarks are fetched again only when the sort direction changes, for example from
            // false to true.
            if (currentUserState.isBookmarkCreatedAtSortAsc != userSettings.isBookmarkCreatedAtSortAsc) {
                dispatch(BookRequest.FetchBookmarks())
            }
        }
    }

    /**
     * With loginToDemo set to false, only the database log-out runs and nothing is dispatched.
     */
    class LogUserOut(
        private val loginToDemo : Boolean = true
    ) : Request {
        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            db.userQueries.logOutUser()
            // Falls back to the shared demo account after logging out
            if (loginToDemo) dispatch(LoginUser("demo.account@demo-app.example", "DEMO_ACCOUNT_PASSWORD"))
        }
    }

    class FetchNumberOfCredits : Request {

        data class Success(
            val credits: Int
        ) : Action

        override suspend fun execute(
                state: suspend (((Action) -> Boolean)?) -> AppState?,
                dispatch: suspend (Action) -> Unit,
                db: BlackstoneDB,
                api: RestApi,
                extras: Map<String, Any>
        ) {
            // On success the credit count is dispatched. On an api error nothing is dispatched.
            when (val result = api.fetchNumberOfCredits()) {
                is Ok -> {
                    val dto = result.value

                    dispatch(Success(
                            credits = dto.credits
                    ))
                }

                is Err -> {
                    val error = result.error
                }
            }
        }
    }

    class ResetPassword(private val userEmail: String) : Request {

        data class Success(override val message: Message.ResetPassword) : MessageAction

        data class Failure(override val message: Message) : MessageAction
        object Loading : Action

        override suspend fun execute(
            state: suspend (((Action) -> Boolean)?) -> AppState?,
            dispatch: suspend (Action) -> Unit,
            db: BlackstoneDB,
            api: RestApi,
            extras: Map<String, Any>
        ) {
            // No Loading action is sent for failures after this point other than the actions
            // below, so Loading is always followed by exactly one ValidationError, Success or
            // Failure.
            dispatch(Loading)

            // The email is checked like a login user name, but with a minimum of five characters.
            val validations = Validate(
                input = userEmail,
                validator = ResetPasswordUsernameValidator
            )
            if (!validations.isValid()) {
                // Only the first message of the single validator is shown, using the shared
                // ValidationError action.
                dispatch(ValidationError(Message.ValidationError(validations.messages.first())))
                return
            }

            val result = api.resetPassword(userEmail)

            when (result) {
                is Ok -> {
                    val response = result.value
                    // The success message carries the email exactly as it was submitted.
                    dispatch(Success(Message.ResetPassword(userEmail)))
                }
                is Err -> {
                    val error = result.error
                    // Any api error is shown as InvalidEmailAddress, whatever its cause.
                    dispatch(Failure(Message.InvalidEmailAddress))
                }
            }

        }
    }

    class FetchUserPlayTimeStats : Request {

        data class Success(val userPlayTimeStats: UserPlayTimeStats) : Action

        data class Failure(override val message: Message) : MessageAction

        override suspend fun execute(
                state: suspend (((Action) -> Boolean)?) -> AppState?,
                dispatch: suspend (Action) -> Unit,
                db: BlackstoneDB,
                api: RestApi,
                extras: Map<String, Any>
        ) {
            // Exactly one action is dispatched: Success with the stats, or Failure with the
            // handled error. No Loading action comes before it.
            dispatch(
                    when (val result = api.getChartData()) {
                        is Ok -> Success(result.value)
                        is Err -> Failure(result.error.defaultErrorHandler())
                    }
            )
        }
    }
}

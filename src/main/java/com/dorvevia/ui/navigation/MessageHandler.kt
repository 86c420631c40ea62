/*
 * Routes messages from a message handler's flow to either a snackbar or a modal dialog.
 * AppMessageHandler collects the handler's messages inside a LaunchedEffect. A few short-lived
 * messages (API errors, bookmark created, wishlist changes, purchase success) go to the persistent
 * bar's SnackbarHostState, followed by a flush. Any other non-null message goes into a remembered
 * state, and HandleComplexDialogs reads that state to choose which dialog to draw. Dialog buttons
 * dispatch requests to BSAContext.store, open a store page, or prepare playback, and most of them
 * then call flush. BasicDialog wraps BasicAlertDialog and ties flushing to shouldDismiss, and
 * mapToMessage turns an ApiError into snackbar text.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.dorvevia.ui.navigation

import androidx.compose.material.ExperimentalMaterialApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.dorvevia.domain.RateAppRequest
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.ApiErrorWithData
import com.dorvevia.networking.error.ItemNotFoundError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.networking.error.NetworkTimeoutError
import com.dorvevia.networking.error.UnauthorizedAccountError
import com.dorvevia.networking.error.UnknownError
import com.dorvevia.player.PlayRequest
import com.dorvevia.player.convertErrorToUserMessage
import com.dorvevia.player.toUri
import com.dorvevia.redux.Message
import com.dorvevia.ui.MessageHandlerImp
import com.dorvevia.ui.components.core.BasicAlertDialog
import com.dorvevia.ui.components.core.CustomViewDialogWithDismiss
import com.dorvevia.ui.screens.diologs.AddNoteDialog
import com.dorvevia.ui.screens.diologs.RateAppDialog
import com.dorvevia.ui.screens.diologs.SyncBookDialog
import com.dorvevia.ui.screens.diologs.WelcomeDialog
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.viewmodel.PersistentBarViewModel
import com.dorvevia.utils.preorderTimeRemaining
import com.dorvevia.utils.simpleFormat
import com.cydevan.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Entry composable that pairs the message stream with the dialog layer. Snackbars are shown from
 * the collecting coroutine, while dialogs are drawn by recomposition whenever dialogMessage
 * changes.
 */
@Composable
fun AppMessageHandler(
    messageHandler: MessageHandlerImp,
    persistentBarViewModel: PersistentBarViewModel,
    navHostController: NavHostController
) {
    // Holds the message whose dialog is on screen, and null means no dialog. It is remembered so
    // the value survives recomposition, and HandleComplexDialogs recomposes when it changes
    // because it reads this state.
    val dialogMessage = remember {
        mutableStateOf<Message?>(null)
    }
    // The key is a constant string, so collection starts once when this composable enters
    // composition and is not restarted on recomposition. The coroutine is cancelled when the
    // composable leaves. showSnackbar suspends until the snackbar goes away, so each message is
    // handled to the end before the next one is taken from the flow.
    LaunchedEffect("message-handler") {
        messageHandler.messages.onEach { message ->
            when (message) {
                is Message.ApiErrorMessage -> {
                    // The error is turned into text by mapToMessage. flush runs only after the
                    // snackbar has been dismissed, because showSnackbar suspends until then.
                    persistentBarViewModel.state.value.snackbarHostState.showSnackbar(
                        message.rootError.mapToMessage()
                    )
                    messageHandler.flush()
                }
                Message.BookmarkCreated -> {
                    // Unlike the other snackbar branches, this one flushes before the snackbar is
                    // shown. If the user taps Add Note, the BookmarkAddNote message handed in
                    // below is therefore not followed by a flush from this branch.
                    messageHandler.flush()
                    // The SnackbarResult returned after the snackbar closes decides whether the
                    // note dialog is requested.
                    when (persistentBarViewModel.state.value.snackbarHostState.showSnackbar(
                        message = "Bookmark Added!",
                        actionLabel = "Add Note"
                    )) {
                        SnackbarResult.ActionPerformed -> {
                            // The new message reaches the else branch of this collector and is
                            // stored in dialogMessage, which makes HandleComplexDialogs show
                            // AddNoteDialog.
                            messageHandler.handle(Message.BookmarkAddNote())
                        }
                        SnackbarResult.Dismissed -> {
                            // no-op
                        }
                    }
                }
                is Message.AddedWishlistItemSuccess -> {
                    persistentBarViewModel.state.value.snackbarHostState.showSnackbar(
                        "Added to Wishlist"
                    )
                    messageHandler.flush()
                }
                is Message.RemovedWishlistItemSuccess -> {
                    persistentBarViewModel.state.value.snackbarHostState.showSnackbar(
                        "Removed from Wishlist"
                    )
                    messageHandler.flush()
                }
                is Message.GeneralPurchaseSuccess -> {
                    // Passes an empty action label and a short duration, so the user sees only the
                    // text.
                    persistentBarViewModel.state.value.snackbarHostState.showSnackbar(
                        "Added to Library", "", SnackbarDuration.Short
                    )
                    messageHandler.flush()
                }
                // A null message clears the dialog state, and HandleComplexDialogs then matches no
                // branch and draws nothing.
                null -> {
                    dialogMessage.value = null
                }
                else -> {
                    // Every other message is stored for HandleComplexDialogs. A type with no
                    // branch there falls to its empty else branch and shows nothing.
                    dialogMessage.value = message
                }
            }
        }.collect()
    }
    // Runs on each recomposition of AppMessageHandler and passes the state object itself, so the
    // dialog layer reads its current value.
    HandleComplexDialogs(dialogMessage, navHostController, messageHandler)
}

/**
 * Picks one dialog from the runtime type of the stored message. The dialog stays in composition
 * for as long as dialogState holds that message, and the button callbacks act and then call flush
 * on the handler.
 */
@Composable
private fun HandleComplexDialogs(
    dialogState: MutableState<Message?>,
    controller: NavHostController,
    messageHandler: MessageHandlerImp
) {
    // The context is used both to load string resources and to start activities from the button
    // callbacks.
    val context = LocalContext.current
    // The store receives the requests dispatched by confirm buttons, such as account deletion,
    // downloads, bookmark notes and purchases.
    val store = BSAContext.store
    // The audio service's transport controls are used by the SyncBookLocation branch to prepare
    // playback from a URI.
    val audioService = BSAContext.audioService
    // Binding the value to a local val lets each branch smart-cast it to its Message subtype and
    // read that subtype's fields.
    when (val dialogMessage = dialogState.value) {
        is Message.RateAppDialog -> RateAppDialog(
            onRateAppButtonClick = {
                val rateAppUrl = context.getString(R.string.rate_app_url)
                val launchAppRatingActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrl))
                launchAppRatingActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    // FLAG_ACTIVITY_NEW_TASK, set just above, lets the activity start from a
                    // context that may not be an Activity. If no app can handle the rate URL,
                    // startActivity throws ActivityNotFoundException and the catch block below
                    // runs instead.
                    context.startActivity(launchAppRatingActivityIntent)
                } catch (e: ActivityNotFoundException) {
                    // The fallback builds a Play Store web page URL from the package-name string
                    // resource and opens it with a plain ACTION_VIEW intent.
                    val packageName = context.getString(R.string.app_package_name)
                    val pathUrl = "https://play.google.com/store/apps/details?id=$packageName"
                    val launchAppRatingActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pathUrl))
                    context.startActivity(launchAppRatingActivityIntent)
                }
                messageHandler.flush()
            },
            onRemindMeLaterButtonClick = {
                store.dispatch(RateAppRequest.RemindMeLater())
                messageHandler.flush()
            },
            onNeverButtonClick = { messageHandler.flush() }
        )
        is Message.DeleteAccountDialog -> {
            // The alert text is a format string whose argument is the app name, loaded from
            // resources.
            val message = context.getString(
                R.string.delete_account_alert_message,
                context.getString(R.string.app_name)
            )
            // Confirm dispatches DeleteAccount with false and then flushes, while dismiss only
            // flushes. The message text is passed in the content slot.
            CustomViewDialogWithDismiss(
                title = "Delete Account?",
                confirmButtonText = "Delete",
                onConfirm = {
                    store.dispatch(UserRequest.DeleteAccount(false))
                    messageHandler.flush()
                },
                onDismiss = {
                    messageHandler.flush()
                }
            ) {
                Text(
                    text = message,
                    color = DownpourTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        is Message.WelcomeToDownpour -> {
            // Dismissing only flushes. Sign in or create account navigates to the Account screen
            // and then flushes.
            WelcomeDialog(
                onDismissRequest = {
                    messageHandler.flush()
                },
                onSignInCreateAccountClick = {
                    controller.navigate(Screen.Account.route) {
                        // launchSingleTop keeps a second copy of the Account screen from being
                        // pushed when it is already on top.
                        launchSingleTop = true
                        // restoreState brings back any state that was saved earlier for the
                        // Account destination.
                        restoreState = true
                        // Pops back to the graph's start destination before navigating, so the
                        // back stack does not grow with each visit.
                        popUpTo(controller.graph.findStartDestination().id) {
                            // saveState keeps the state of the popped destinations so it can be
                            // restored when the user navigates back to them.
                            saveState = true
                        }
                    }
                    messageHandler.flush()
                })
        }
        is Message.SyncBookLocation -> {
            // data is the same object as dialogMessage and is already smart-cast to
            // SyncBookLocation.
            val data = dialogMessage
            // When showDialog is true, the user is asked before playback moves to the synced
            // position. Yes builds the same PlayRequest as the branch below.
            if (data.showDialog) {
                SyncBookDialog(
                    trackIndex = data.trackDao.sortOrder,
                    deviceName = data.device,
                    newPlayTime = data.playTime,
                    onDismiss = { messageHandler.flush() },
                    onYesClick = {
                        val playRequest = PlayRequest(
                            spineItemId = data.trackDao.id,
                            playTime = data.playTime.value
                        )
                        val uri = playRequest.toUri()
                        audioService.transportControls.prepareFromUri(uri, null)
                        messageHandler.flush()
                    }
                )
            } else {
                // When showDialog is false, no dialog is shown. The request for the track's id at
                // the synced play time is issued directly during composition.
                val playRequest = PlayRequest(
                    spineItemId = data.trackDao.id,
                    playTime = data.playTime.value
                )
                // toUri encodes the PlayRequest so it can be passed to prepareFromUri.
                val uri = playRequest.toUri()
                // prepareFromUri is given null extras, so everything the player needs travels in
                // the URI.
                audioService.transportControls.prepareFromUri(uri, null)
                // flush follows the prepare call in both branches of this case.
                messageHandler.flush()
            }
        }
        is Message.BookmarkAddNote -> {
            // Captured here so the confirm lambda pairs the edited text it receives with this
            // bookmark's id.
            val bookmarkId = dialogMessage.bookmarkId
            // The dialog starts with the existing note text. Confirm dispatches UpdateBookmarkNote
            // with the text the user entered.
            AddNoteDialog(
                initialText = dialogMessage.note,
                onConfirm = {
                    store.dispatch(BookRequest.UpdateBookmarkNote(it, bookmarkId))
                    messageHandler.flush()
                },
                onDismiss = {
                    messageHandler.flush()
                }
            )
        }
        is Message.BookAlreadyDownloading -> {
            // Both values are captured for the dialog. The title goes into the message text and
            // the sku into the StartDownload request.
            val bookTitle = dialogMessage.bookTitle
            val sku = dialogMessage.sku
            // StopDownload is dispatched before StartDownload, so the running download is halted
            // before the new sku starts, and the new one is started even though another was
            // running.
            CustomViewDialogWithDismiss(
                title = "Another Title is Downloading",
                confirmButtonText = "Download",
                onConfirm = {
                    store.dispatch(DownloaderRequest.StopDownload())
                    store.dispatch(
                        DownloaderRequest.StartDownload(
                            sku,
                            forceStartNewBook = true
                        )
                    )
                    messageHandler.flush()
                },
                onDismiss = {
                    messageHandler.flush()
                }
            ) {
                // The message is built inside the content lambda, so it uses the bookTitle
                // captured above.
                val message = "If you'd like to download $bookTitle click download. This will pause your current download," +
                        " or you may click cancel to continue downloading."
                Text(
                    text = message,
                    color = DownpourTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        is Message.PreorderPurchase -> {
            // Confirming dispatches the message's purchaseRequests exactly as received.
            // BasicDialog flushes before it calls this onConfirm.
            val book = dialogMessage.book
            val purchaseRequests = dialogMessage.purchaseRequests
            val bookTitle = book.title
            // Shows the time left until release, or "N/A" when the active product has no release
            // date.
            val releaseDate = book.activeProduct.releaseDate?.preorderTimeRemaining() ?: "N/A"
            // This dialog sets both button labels. Cancel only flushes, through BasicDialog's
            // default dismiss handling.
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = "$bookTitle is a pre-release title," +
                        " and will be available to download in $releaseDate",
                confirmButtonText = "Continue With Purchase",
                dismissButtonText = "Cancel",
                onConfirm = { store.dispatch(purchaseRequests) }
            )
        }
        is Message.GeneralPurchaseSuccess -> {
            // The book title is the argument of the success message format string.
            val bookTitle = dialogMessage.bookTitle
            val title = context.getString(R.string.general_alert_title_purchase_success)
            val message = context.getString(R.string.general_alert_message_purchase_success, bookTitle)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.CannotDownloadOverCellNetwork -> {
            val sku = dialogMessage.sku
            // Confirm starts the download of the same sku with both extra arguments set to true,
            // then flushes.
            CustomViewDialogWithDismiss(
                title = "No Wi-Fi",
                confirmButtonText = "Download",
                onConfirm = {
                    store.dispatch(DownloaderRequest.StartDownload(sku, true, true))
                    messageHandler.flush()
                },
                onDismiss = {
                    messageHandler.flush()
                }
            ) {
                // Fixed prompt for a download without Wi-Fi, offering cellular data instead.
                Text(
                    "You are not connected to a Wi-Fi Network. Would you like to download using cellular data instead? (You can change the default behaviour in settings).",
                    color = DownpourTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
        is Message.CannotPurchaseFromDemoAccount -> {
            // A single fixed resource string with no format arguments.
            val message = context.getString(R.string.general_alert_message_cannot_purchase_book_on_demo_account)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.FailedToRedeemPurchasedBook -> {
            // The failure text takes the support email address from resources as its format
            // argument.
            val message = context.getString(
                R.string.general_alert_message_failed_to_redeem_purchased_product,
                context.getString(R.string.support_email_address)
            )
            val title = context.getString(R.string.general_alert_title_failed_to_redeem_purchased_product)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.PurchasePendingPayment -> {
            val message = context.getString(R.string.simple_alert_purchase_pending_payment)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.RentalExpired -> {
            val title = context.getString(R.string.general_alert_title_rental_expired)
            val message = context.getString(R.string.general_alert_message_rental_expired)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.SimplePurchaseFailed -> {
            // The message carried by the Message object is inserted into the purchase-failed
            // format string.
            val message = context.getString(
                R.string.simple_alert_purchase_failed,
                dialogMessage.message
            )
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.GeneralPurchaseFailedBecauseOfOutstandingBook -> {
            val title = context.getString(R.string.general_alert_title_purchase_failed_outstanding_book)
            val message = context.getString(R.string.general_alert_message_purchase_failed_outstanding_book)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.GeneralPurchaseFailedBecauseOfInsufficientCredits -> {
            val title = context.getString(R.string.general_alert_title_purchase_failed_insufficient_funds)
            val message = context.getString(R.string.general_alert_message_purchase_failed_insufficient_funds)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.CannotPlayPreOrder -> {
            val title = context.getString(R.string.general_alert_title_cannot_play_pre_order_book)
            // The format string takes two arguments, the book title and the release date, in that
            // order.
            val message = context.getString(
                R.string.general_alert_message_cannot_play_pre_order_book,
                dialogMessage.bookTitle,
                dialogMessage.releaseDate
            )
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.SubmitReviewSuccess -> {
            val title = context.getString(R.string.general_alert_title_submit_review_success)
            // The book title from the message is inserted into the review success text.
            val message = context.getString(
                R.string.general_alert_message_submit_review_success,
                dialogMessage.bookTitle
            )
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.CannotUseWishlistFeatureWithoutAccount -> {
            val title = context.getString(R.string.general_alert_title_cannot_use_wishlist_without_account)
            // The app name used here comes from the message rather than from string resources.
            val message = context.getString(
                R.string.general_alert_message_cannot_use_wishlist_without_account,
                dialogMessage.appName
            )
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.AccountCreationSuccess -> {
            val title = context.getString(R.string.general_alert_title_account_creation_success)
            val message = context.getString(R.string.general_alert_message_account_creation_success)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
            )
        }
        is Message.ValidationError -> {
            val title = context.getString(R.string.general_alert_title_validation_error)
            // The validation detail from the message becomes the format argument.
            val message = context.getString(
                R.string.general_alert_message_validation_error,
                dialogMessage.message
            )
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
            )
        }
        is Message.AccountDeletedSuccessfully -> {
            val message = context.getString(R.string.delete_account_success_alert_message)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Success!",
                message = message
            )
        }
        is Message.ResetPassword -> {
            val title = context.getString(R.string.general_alert_title_reset_password_request)
            // The email address from the message is inserted so the user sees where the reset
            // request was sent.
            val message = context.getString(
                R.string.general_alert_message_reset_password_request,
                dialogMessage.emailAddress
            )
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.WrongUsernameOrPassword -> {
            val title = context.getString(R.string.general_alert_title_wrong_username_or_password)
            val message = context.getString(R.string.general_alert_message_wrong_username_or_password)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message
            )
        }
        is Message.DRMTitle -> {
            // The DRM explanation is formatted with the app name and a support URL, both taken
            // from resources.
            val appName = context.getString(R.string.app_name)
            val supportUrl = context.getString(R.string.short_url)
            val title = context.getString(R.string.general_alert_title_drm_book)
            val message = context.getString(R.string.general_alert_message_what_is_drm, appName, supportUrl)
            val purchaseRequests = (dialogMessage as Message.DRMTitle).purchaseRequests
            // Confirm dispatches the held purchaseRequests after BasicDialog's flush. Cancel is
            // labelled explicitly, and its onDismiss calls flush.
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
                confirmButtonText = "Confirm Purchase",
                dismissButtonText = "Cancel",
                onConfirm = {
                    store.dispatch(purchaseRequests)
                },
                onDismiss = {
                    messageHandler.flush()
                }
            )
        }
        is Message.DRMPlayerError -> {
            // The title is fixed, and the license error carried by the message is converted to
            // user-facing text.
            BasicDialog(
                messageHandler = messageHandler,
                title = "License Error",
                message = (dialogMessage as Message.DRMPlayerError).licenseError.convertErrorToUserMessage()
            )
        }
        is Message.InvalidEmailAddress -> {
            val title = context.getString(R.string.general_alert_title_invalid_email_address)
            val message = context.getString(R.string.general_alert_message_invalid_email_address)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
            )
        }
        is Message.PasswordValidationError -> {
            val title = context.getString(R.string.general_alert_title_password_validation_error)
            val message = context.getString(R.string.general_alert_message_password_validation_error)
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
            )
        }
        is Message.NetworkTimeout -> {
            val message = context.getString(R.string.simple_alert_network_timeout)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.CannotReviewFromDemoAccount -> {
            val message = context.getString(R.string.general_alert_message_cannot_review_book_on_demo_account)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.UnknownError -> {
            val message = context.getString(R.string.simple_alert_unknown_error)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.NetworkNotReachable -> {
            val message = context.getString(R.string.simple_alert_network_not_reachable)
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = message
            )
        }
        is Message.SimpleAlert -> {
            // The message's own text is shown as it is, under a fixed "Alert" title.
            BasicDialog(
                messageHandler = messageHandler,
                title = "Alert",
                message = dialogMessage.message
            )
        }
        is Message.GeneralAlert -> {
            // with() makes title and message resolve to the properties of dialogMessage, since
            // this branch has no locals of those names.
            with(dialogMessage) {
                BasicDialog(
                    messageHandler = messageHandler,
                    title = title,
                    message = message
                )
            }
        }
        is Message.PreorderDownload -> {
            val book = dialogMessage.book
            // The release date is formatted with simpleFormat, or "N/A" when it is null.
            val releaseDate = book.activeProduct.releaseDate?.simpleFormat()  ?: "N/A"
            val message = context.getString(R.string.preorder_alert_message, book.title, releaseDate)
            val title = context.getString(R.string.preorder_alert_title)
            val positiveText = context.getString(R.string.preorder_purchase_positive_button)
            // Only the confirm label changes here. onConfirm stays at its empty default, so the
            // button only flushes.
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
                confirmButtonText = positiveText,
            )
        }
        is Message.AppVersionMessage -> {
            val title = dialogMessage.title
            val message = dialogMessage.message
            // shouldDismiss is false, so neither button flushes and the dialog stays while this
            // message is held. Update opens the same store page, with the same fallback, that the
            // rate-app dialog uses.
            BasicDialog(
                messageHandler = messageHandler,
                title = title,
                message = message,
                confirmButtonText = "Update",
                onConfirm = {
                    val rateAppUrl = context.getString(R.string.rate_app_url)
                    val launchAppRatingActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrl))
                    launchAppRatingActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(launchAppRatingActivityIntent)
                    } catch (e: ActivityNotFoundException) {
                        val packageName = context.getString(R.string.app_package_name)
                        val pathUrl = "https://play.google.com/store/apps/details?id=$packageName"
                        val launchAppRatingActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pathUrl))
                        context.startActivity(launchAppRatingActivityIntent)
                    }
                },
                shouldDismiss = false
            )
        }
        else -> {}
    }
}

/**
 * Adapter that adds flush handling to BasicAlertDialog. The defaults give a single "Ok" button
 * with no dismiss label and no-op callbacks.
 */
@Composable
private fun BasicDialog(
    messageHandler: MessageHandlerImp,
    title: String,
    message: String,
    confirmButtonText: String = "Ok",
    dismissButtonText: String? = null,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    shouldDismiss: Boolean = true
) {
    // On confirm, flush runs first and only when shouldDismiss is true. The caller's onConfirm
    // runs in both cases, which is how Update still opens the store when shouldDismiss is false.
    val localOnConfirm = {
        if (shouldDismiss) {
            messageHandler.flush()
        }
        onConfirm()
    }
    // On dismiss, both flush and the caller's onDismiss are inside the shouldDismiss check. With
    // shouldDismiss false, dismissing does nothing at all.
    val localOnDismiss = {
        if (shouldDismiss) {
            messageHandler.flush()
            onDismiss()
        }
    }
    // The wrapped lambdas are passed in place of the caller's, so every button press goes through
    // the shouldDismiss logic above.
    BasicAlertDialog(
        title = title,
        message = message,
        confirmButtonText = confirmButtonText,
        dismissButtonText = dismissButtonText,
        onConfirm = localOnConfirm,
        onDismiss = localOnDismiss
    )
}

/**
 * Builds snackbar text for an ApiError. The when has no else branch, so it compiles only while
 * these branches cover every ApiError subtype, and a new subtype needs a branch here.
 */
internal fun ApiError.mapToMessage(): String {
    // ApiErrorWithData is shown as its error followed by " - " and its errorMsg. ItemNotFoundError
    // and UnknownError share one generic text.
    return when (val item = this) {
        is ApiErrorWithData -> with(item) { "$error - $errorMsg" }
        is NetworkNotReachable -> "Network not reachable, please try connecting to WiFi or turn off Airplane Mode and try again"
        is NetworkTimeoutError -> "Network timeout error"
        is ItemNotFoundError, is UnknownError -> "Unknown server error "
        // UnauthorizedAccountError is matched by equality, as a single object, and maps to an
        // empty string, so its snackbar has no text.
        UnauthorizedAccountError -> ""
    }
}

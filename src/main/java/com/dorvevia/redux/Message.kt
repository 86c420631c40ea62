/*
 * Defines a closed set of message values, each a direct subclass of one sealed base, so a `when`
 * over a Message can cover every case without an else branch. Cases with no data are singleton
 * data objects. Cases with data are data classes whose equals and hashCode come from their
 * constructor properties, so two messages with equal fields compare equal. Adding a case makes
 * every exhaustive `when` over Message fail to compile until it handles the new case.
 */
package com.dorvevia.redux

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.networking.error.ApiError
import com.dorvevia.player.DRMLicenseError
import com.dorvevia.redux.middleware.PurchaseRequest

sealed class Message {
    data object WelcomeToDownpour : Message()
    data object BookmarkCreated : Message()
    /**
     * Equality compares all four properties, so two location messages that differ only in
     * showDialog are not equal.
     */
    data class SyncBookLocation(
        val device: String,
        val trackDao: TrackDao,
        val playTime: PlayTime,
        val showDialog: Boolean
    ) : Message()
    data object RateAppDialog : Message()
    data object DeleteAccountDialog : Message()
    data class ResetPassword(val emailAddress: String) : Message()
    data object RentalExpired : Message()
    data object WrongUsernameOrPassword : Message()
    data object UnknownError : Message()
    data object UnauthorizedUserError : Message()
    data object NetworkNotReachable : Message()
    data object NetworkTimeout : Message()
    data class GeneralAlert(val title: String, val message: String) : Message()
    data class AppVersionMessage(val title: String, val message: String) : Message()
    data object PasswordValidationError : Message()
    data object InvalidEmailAddress : Message()
    data class ValidationError(val message: String) : Message()
    data object AccountCreationSuccess : Message()
    data class CannotUseWishlistFeatureWithoutAccount(val appName: String) : Message()
    data object AddedWishlistItemSuccess : Message()
    data object RemovedWishlistItemSuccess : Message()
    data object AccountDeletedSuccessfully : Message()
    data class CannotPlayPreOrder(val bookTitle: String, val releaseDate: String) : Message()
    /**
     * Holds the ApiError beside the text, so equality between two of these also depends on how
     * rootError implements equals.
     */
    data class ApiErrorMessage(val message: String, val rootError: ApiError) : Message()
    data class SubmitReviewSuccess(val bookTitle: String) : Message()
    data class GeneralPurchaseSuccess(val bookTitle: String) : Message()
    data class SimpleAlert(val message: String) : Message()
    data class SimplePurchaseFailed(val message: String) : Message()
    data object PurchasePendingPayment : Message()
    data object GeneralPurchaseFailedBecauseOfInsufficientCredits : Message()
    data object GeneralPurchaseFailedBecauseOfOutstandingBook : Message()
    data object FailedToRedeemPurchasedBook : Message()
    data class BookAlreadyDownloading(val bookTitle: String, val sku: String) : Message()
    data object CannotReviewFromDemoAccount: Message()
    data class DRMPlayerError(val licenseError: DRMLicenseError): Message()
    data object CannotPurchaseFromDemoAccount: Message()
    data class CannotDownloadOverCellNetwork(val bookTitle: String, val sku: String) :Message()
    data class DownloadDRMTitle(val sku:String):Message()
    data class DRMTitle(val purchaseRequests: PurchaseRequest):Message()
    /**
     * Both parameters have defaults, so BookmarkAddNote() with no arguments builds a message whose
     * bookmarkId is null and whose note is the default value.
     */
    data class BookmarkAddNote(val bookmarkId: Long? = null, val note : String = "") : Message()
    /**
     * Holds the BookDao alongside a PurchaseRequest, while DRMTitle carries a PurchaseRequest
     * without a book.
     */
    data class PreorderPurchase(val book: BookDao, val purchaseRequests: PurchaseRequest):Message()
    data class PreorderDownload(val book: BookDao):Message()
}

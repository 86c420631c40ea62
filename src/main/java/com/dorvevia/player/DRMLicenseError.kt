/*
 * Maps integer status codes to DRMLicenseError cases, then lets callers log a case with book
 * details or turn it into text for users. LicenseError carries that text, and MediaService reports
 * the error itself.
 */
package com.dorvevia.player

import co.touchlab.kermit.Logger

sealed class DRMLicenseError {
    data object InvalidExpiryDate : DRMLicenseError()
    data object InvalidLicense : DRMLicenseError()
    data object InvalidLicenseForFile : DRMLicenseError()
    data object InvalidLicenseContent : DRMLicenseError()
    data object InvalidBase64String : DRMLicenseError()
    data object InvalidLicenseExpired : DRMLicenseError()
    data object InvalidPasskeyLicense : DRMLicenseError()
    data object InvalidWatermarkLicense : DRMLicenseError()
    data object InvalidAudioFile : DRMLicenseError()
    data object InvalidLicenseForLibrary : DRMLicenseError()
    /**
     * Keeps the unmatched code so it can still be logged and shown.
     */
    data class UnknownError(val code: Int) : DRMLicenseError()
}

/**
 * Zero maps to InvalidLicenseForLibrary, and -10 through -18 map to one case each; any other
 * value, such as -19 or 5, becomes UnknownError carrying it.
 */
fun parseDRMErrorCode(code: Int) =
    when (code) {
        0 -> DRMLicenseError.InvalidLicenseForLibrary
        -10 -> DRMLicenseError.InvalidBase64String
        -11 -> DRMLicenseError.InvalidLicenseContent
        -12 -> DRMLicenseError.InvalidLicenseForFile
        -13 -> DRMLicenseError.InvalidLicenseExpired
        -14 -> DRMLicenseError.InvalidExpiryDate
        -15 -> DRMLicenseError.InvalidLicense
        -16 -> DRMLicenseError.InvalidPasskeyLicense
        -17 -> DRMLicenseError.InvalidWatermarkLicense
        -18 -> DRMLicenseError.InvalidAudioFile
        else -> DRMLicenseError.UnknownError(code)
    }

fun DRMLicenseError.logError(
    bookId: String,
    trackName: String,
    purchaseDate: Int
) {
    // Data objects print as their case name, so this logs, for example, error:
    // InvalidLicenseExpired.
    Logger.e("DRM License Error") {
        "bookId: $bookId trackName: $trackName Purchase Date: $purchaseDate" +
            "\nerror: $this"
    }
}

/**
 * Only four cases get their own wording and UnknownError shows its code; every other case falls
 * back to the support message.
 */
fun DRMLicenseError.convertErrorToUserMessage() = when (this) {
    is DRMLicenseError.InvalidExpiryDate -> "Invalid expiry date for license"
    is DRMLicenseError.InvalidLicenseContent -> "Invalid license content"
    is DRMLicenseError.InvalidLicenseExpired -> "DRM License has expired"
    is DRMLicenseError.InvalidLicenseForFile -> "Invalid DRM license for file"
    is DRMLicenseError.UnknownError -> "Unknown DRM license error. Error code: $code"
    else -> "Invalid DRM license. Please contact customer support"
}

/*
 * Sealed set of outcomes for one download: a progress value, success, or one of three distinct
 * failure kinds.
 */
package com.dorvevia.services

sealed class DownloadResult {
    data class Progress(val progress: Int) : DownloadResult()
    data class Error(
        val message: String,
        val cause: Throwable? = null,
    ) : DownloadResult()

    /**
     * Keeps the rejected response code as a number.
     */
    data class ErrorBadResponseCode(val responseCode: Int) : DownloadResult()
    object ErrorCorruptFile : DownloadResult()
    object Success : DownloadResult()
}

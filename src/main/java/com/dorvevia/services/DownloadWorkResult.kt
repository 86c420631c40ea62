/*
 * States a download work item can report: enqueued, progress, success, failure or canceled.
 */
package com.dorvevia.services

sealed class DownloadWorkResult {
    object Enqueued : DownloadWorkResult()
    object Canceled : DownloadWorkResult()
    data class Progress(val progress: Int) : DownloadWorkResult()
    object Success : DownloadWorkResult()
    object Failed : DownloadWorkResult()
}

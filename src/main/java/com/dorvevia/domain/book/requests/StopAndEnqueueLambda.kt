package com.dorvevia.domain.book.requests

import com.dorvevia.services.Downloadable
import com.dorvevia.services.FileDownloader

internal class StopAndEnqueueLambda(
    private val fileDownloader: FileDownloader,
    private val downloadableItems: List<Downloadable>
) {
    operator fun invoke() {
        // Stopping runs first, so the new items are queued after all current downloads stop.
        fileDownloader.stopAll()
        fileDownloader.enqueue(downloadableItems)
    }
}

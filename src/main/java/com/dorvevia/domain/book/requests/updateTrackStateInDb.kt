package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.DownloadState

private suspend fun updateTrackStateInDb(request: DownloaderRequest.UpdateTrackState, db: BlackstoneDB) {
    // Intermediate states leave the track rows untouched; only these two terminal states are
    // stored.
    if (request.downloadState == DownloadState.FINISHED ||
        request.downloadState == DownloadState.NOT_DOWNLOADED
    ) {
        db.trackQueries.updateDownloadState(
            is_downloaded = request.downloadState == DownloadState.FINISHED,
            id = request.trackIds,
        )
    }
}

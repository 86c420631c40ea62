/*
 * Removes a book's downloaded audio through the ExoPlayer DownloadService. Each track's download
 * id is the URL that downloadUrl builds from sku and appApiUrl, and a remove request for that id
 * goes to AudioDownloadService.
 */
package com.dorvevia.file

import android.content.Context
import com.dorvevia.downloadUrl
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.player.downloader.AudioDownloadService
import com.dorvevia.services.FileManager
import com.google.android.exoplayer2.offline.DownloadService

class FileManagerImp(val context: Context) : FileManager {
    override fun deleteAudioFiles(sku: String, appApiUrl: String, tracks: List<TrackDao>) {
        for (track in tracks) {
            // Only a download stored under this same URL id is removed; the final false requests a
            // non-foreground service start, and an empty tracks list sends nothing.
            DownloadService.sendRemoveDownload(
                context,
                AudioDownloadService::class.java,
                track.downloadUrl(sku, appApiUrl),
                false
            )
        }
    }
}

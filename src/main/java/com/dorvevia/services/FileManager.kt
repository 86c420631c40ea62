package com.dorvevia.services

import com.dorvevia.domain.book.model.TrackDao

/**
 * Callers pass the SKU's tracks and API URL along with the SKU.
 */
interface FileManager {
    /**
     * Deletes the audio files of the [sku].
     * @param sku The SKU of the tracks
     * @param appApiUrl The API URL of the app
     * @param tracks Tracks of the [sku]
     */
    fun deleteAudioFiles(
        sku: String,
        appApiUrl: String,
        tracks: List<TrackDao>
    )
}

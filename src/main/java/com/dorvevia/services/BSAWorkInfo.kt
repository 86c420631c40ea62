package com.dorvevia.services

/**
 * Represents information about a downloadable file, including its unique identifier,
 * the `Downloadable` object, and the download's work result.
 *
 * @property id Unique identifier for the download.
 * @property downloadable The file to be downloaded, represented by a `Downloadable` object.
 * @property result The result of the download work, represented by a `DownloadWorkResult` object.
 */
data class BSAWorkInfo(
    val id: String,
    val downloadable: Downloadable,
    val result: DownloadWorkResult,
)

package com.dorvevia.services

import kotlinx.serialization.Serializable

/**
 * Represents a downloadable file with its associated metadata, group tag, and optional MD5 hash.
 *
 * @property url The URL of the file.
 * @property fileName The name of the file.
 * @property groupTag A tag that groups related downloads together.
 * @property metaExtra An additional metadata object for the file.
 * @property md5Hash An optional MD5 hash of the file.
 */
@Serializable
data class Downloadable(
    val url: String,
    val fileName: String,
    val groupTag: String,
    val metaExtra: Meta,
    val md5Hash: String? = null,
)

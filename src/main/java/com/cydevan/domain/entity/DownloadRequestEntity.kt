/*
 * Immutable request for one track download, with its expected MD5 and storage target.
 */
package com.cydevan.domain.entity

data class DownloadRequestEntity(
    val sku: String,
    val md5: String,
    val trackName: String,
    val bookIdLong: Long,
    val saveToSd: Boolean
)

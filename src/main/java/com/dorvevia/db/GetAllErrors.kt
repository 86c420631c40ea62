/*
 * Holds one query result row; duration and dates arrive already converted by the column adapters,
 * and expiration can be null.
 */
package com.dorvevia.db

import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan

data class GetAllErrors(
    val id: Long,
    val duration: TimeSpan,
    val bookId: String,
    val bookSku: String,
    val appPlatform: String,
    val appVersion: String,
    val createdAt: DateTime,
    val error: String,
    val expiration: DateTime?
)

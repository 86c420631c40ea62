/*
 * Carries one track's serializable metadata, with expires converted to a klock DateTime through
 * DateTimeSerializer.
 */
package com.dorvevia.networking.data

import com.dorvevia.networking.data.serializers.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

/**
 * Missing license or expires values decode as null instead of failing.
 */
@Serializable
data class Track(
    val book: String,
    val label: String,
    val md5: String,
    val name: String,
    val order: Int,
    val runtime: Float,
    val size: Long,
    val license: String? = null,
    @Serializable(DateTimeSerializer::class) val expires: DateTime? = null,
)

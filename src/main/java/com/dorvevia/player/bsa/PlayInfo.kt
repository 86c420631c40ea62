package com.dorvevia.player.bsa

import com.soywiz.klock.DateTime

/**
 * A null license makes the factory use plain, undecrypted MP4 extractors.
 */
data class PlayInfo(
        val license: String? = null,
        val fileName: String, // book file name
        val perchesDate: DateTime, // book purchase date
        val bookId: String,
        val deviceId: String
)

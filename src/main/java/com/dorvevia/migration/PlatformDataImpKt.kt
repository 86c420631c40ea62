package com.dorvevia.migration

import com.soywiz.klock.TimeSpan

/**
 * This file name is used both to detect and to delete the old database.
 */
internal const val DB_NAME = "Downpour.db"

// Maps the old app's skip amount index to milliseconds
fun Int.toMillisecondsLong(): Long  {
   // Indexes 0 to 5 map to 5, 10, 15, 30, 45 and 60 seconds, e.g. 3 gives 30000 ms. Any unknown
   // index also gives 30000.
   return when(this) {
        0 -> TimeSpan.fromSeconds(5.0).millisecondsLong
        1 -> TimeSpan.fromSeconds(10.0).millisecondsLong
        2 -> TimeSpan.fromSeconds(15.0).millisecondsLong
        3 -> TimeSpan.fromSeconds(30.0).millisecondsLong
        4 -> TimeSpan.fromSeconds(45.0).millisecondsLong
        5 -> TimeSpan.fromSeconds(60.0).millisecondsLong
        else -> TimeSpan.fromSeconds(30.0).millisecondsLong //30 seconds
    }
}

// Maps the old app's play speed index to a speed factor
fun Int.mapToFloat(): Float {
    // Indexes 0 to 6 step by 0.25 from 0.5 to 2.0, e.g. 4 gives 1.5. Unknown indexes give normal
    // speed.
    return when(this) {
        0 -> 0.5f
        1 -> 0.75f
        2 -> 1.0f
        3 -> 1.25f
        4 -> 1.5f
        5 -> 1.75f
        6 -> 2.0f
        else -> 1.0f
    }
}

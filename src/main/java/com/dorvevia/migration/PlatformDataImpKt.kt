package com.dorvevia.migration

import com.soywiz.klock.seconds

/**
 * This file name is used both to detect and to delete the old database.
 */
internal const val DB_NAME = "Downpour.db"

// Maps the old app's skip amount index to milliseconds
fun Int.toMillisecondsLong(): Long  {
   // Indexes 0 to 5 map to 5, 10, 15, 30, 45 and 60 seconds, e.g. 3 gives 30000 ms. Any unknown
   // index also gives 30000.
   return when(this) {
        0 -> 5.seconds.millisecondsLong
        1 -> 10.seconds.millisecondsLong
        2 -> 15.seconds.millisecondsLong
        3 -> 30.seconds.millisecondsLong
        4 -> 45.seconds.millisecondsLong
        5 -> 60.seconds.millisecondsLong
        else -> 30.seconds.millisecondsLong //30 seconds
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

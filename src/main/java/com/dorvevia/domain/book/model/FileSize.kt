/*
 * Wraps a non-negative byte count, with addition, subtraction and a readable format in 1024-based
 * units.
 */
package com.dorvevia.domain.book.model

import kotlin.math.log10
import kotlin.math.pow

class FileSize(
    val nbBytes: Long
) {
    init {
        // This check also covers minus, which throws IllegalArgumentException when other is
        // larger.
        require(nbBytes >= 0)
    }

    fun format(): String {
        // Zero yields "0" with no unit.
        if (nbBytes <= 0) {
            return "0"
        }

        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // Picks the power of 1024 to divide by. For 1536 bytes it is 1, and the quotient 1.5
        // prints as "1.5 kB".
        val digitGroups = (log10(nbBytes.toDouble()) / log10(1024.0)).toInt()

        // Keeps a single decimal digit without rounding
        return (nbBytes / 1024.0.pow(digitGroups.toDouble())).toString().substringBeforeLast('.') +
            "." +
            (nbBytes / 1024.0.pow(digitGroups.toDouble())).toString().substringAfterLast('.').take(1) +
            " ${units[digitGroups]}"
    }

    operator fun plus(other: FileSize): FileSize {
        return FileSize(nbBytes + other.nbBytes)
    }

    operator fun minus(other: FileSize): FileSize {
        return FileSize(nbBytes - other.nbBytes)
    }
}

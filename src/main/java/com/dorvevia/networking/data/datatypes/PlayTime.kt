/*
 * Holds a duration in milliseconds and converts, formats and combines it. Conversions in and out
 * scale by klock's second and hour lengths. format splits the total into hours, minutes and
 * seconds before choosing a FormatType style. The operators that return a PlayTime build a new
 * instance and truncate fractional milliseconds.
 */
package com.dorvevia.networking.data.datatypes

import com.soywiz.klock.hours
import com.soywiz.klock.seconds

data class PlayTime(var value: Long) {
    /**
     * Scales seconds by 1000.0 and truncates, so 2.5 seconds becomes 2500 ms.
     */
    constructor(seconds: Double) : this((seconds * 1.0.seconds.milliseconds).toLong())

    fun toHourFloat(): Float = value.toFloat() / 1.0.hours.millisecondsLong

    fun toSecondFloat(): Float = value.toFloat() / 1.0.seconds.millisecondsLong

    /**
     * The fields come from integer division of the millisecond total: for 3,725,000 ms, hour is 1,
     * minutes is 2 and seconds is 5, so HHMMSS gives 1:02:05.
     */
    fun format(formatType: FormatType = FormatType.HHMMSS): String {
        val seconds: Long = value / 1000L % 60L
        val minutes: Long = value / 60000L % 60L
        val hour = value / 3600000L
        val hours = if (hour > 0) "$hour:" else ""
        // Minutes are zero-padded only after an hour part, so 125,000 ms formats as 2:05.
        var minutesString = if ((minutes < 10) && hour > 0) "0" else ""
        minutesString += minutes
        var secondsString = if ((seconds < 10)) "0" else ""
        secondsString += seconds

        when (formatType) {
            FormatType.HHMMSS -> return hours + minutesString + ":" + secondsString
            FormatType.HOUR_MINUTE_LONG_FORM -> return when {
                hour > 1 -> "$hour hours $minutes minutes"
                hour > 0 -> "$hour hour $minutes minutes"
                else -> "$minutes minutes"
            }
            FormatType.HOUR_MINUTE_SHORT_FORM -> return when {
                hour > 1 -> "$hour hrs $minutes mins"
                hour > 0 -> "$hour hr $minutes mins"
                else -> "$minutes mins"
            }
            FormatType.MINUTES_FORM -> {
                return if (hour >= 1L)
                    ((hour * 60 + minutes)).toString()
                else
                    ("$minutes")
            }
            FormatType.HOUR_SHORT_FORM -> {
                val duration = value / 1000.0
                val returnString = StringBuilder()
                // An hour or more shows hours with one truncated decimal, so 6,000,000 ms gives
                // 1.6h; shorter spans give whole minutes such as 2m, or seconds such as 45s when
                // under a minute.
                if (hour * 60 + minutes >= 60) {
                    val timeFloat = hour + minutes / 60.0
                    val timeFloatInt = timeFloat.toInt()
                    returnString.append(timeFloatInt).append(".").append(((timeFloat - timeFloatInt) * 10).toInt()).append("h")
                } else if (duration >= 60) {
                    returnString.append("${minutes}m")
                } else {
                    returnString.append("${seconds}s")
                }
                return returnString.toString()
            }
            FormatType.SCREEN_READER_FORM -> {
                val screenReaderText = StringBuilder()
                if (hour > 0) {
                    val plural = if (hour > 1) {
                        "s"
                    } else {
                        ""
                    }
                    screenReaderText.append("$hour hour$plural ")
                }
                if (minutes > 0) {
                    val plural = if (minutes > 1) {
                        "s"
                    } else {
                        ""
                    }
                    screenReaderText.append("$minutes minute$plural ")
                }
                // Seconds also appear when nothing else was written, so 0 ms reads "0 seconds";
                // trim drops the trailing space left when seconds are omitted.
                if ((seconds > 0) || (screenReaderText.isEmpty())) {
                    val plural = if (seconds != 1L) {
                        "s"
                    } else {
                        ""
                    }
                    screenReaderText.append("$seconds second$plural")
                }
                return screenReaderText.toString().trim()
            }
        }
    }

    operator fun plus(other: PlayTime): PlayTime = PlayTime(value + other.value)

    operator fun minus(other: PlayTime): PlayTime = PlayTime(value - other.value)

    operator fun div(other: PlayTime): Double = value.toDouble() / other.value

    operator fun div(other: Double): PlayTime = PlayTime((value / other).toLong())

    /**
     * As a member extension, this is usable only where a PlayTime is the implicit receiver; the
     * parameter named value shadows the property, and this.value is the receiver's.
     */
    operator fun PlayTime.times(value: Double): PlayTime = PlayTime((value * this.value).toLong())

    operator fun PlayTime.plus(other: Long): PlayTime = PlayTime(this.value + other)

    operator fun times(percent: Float): PlayTime = PlayTime((value * percent).toLong())

}

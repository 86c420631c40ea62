/*
 * Turns raw values from storage and the API into typed ones: date strings into UTC instants,
 * strings into numbers or flags, and settings indexes into skip durations and playback speeds. The
 * nullable parsers return null or false for null or empty input instead of failing.
 */
package com.cydevan.data.entity.mapper

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Null, empty or "0" give null. A string containing T is read as ISO-8601 against UTC. Any other
 * string must match yyyy-MM-dd HH:mm:ss, and its wall-clock fields are taken as UTC whatever the
 * device zone.
 */
fun parseDate(strDate: String?): Long? {
    return if (strDate == null || strDate == "" || strDate == "0") {
        null
    } else if (strDate.contains("T")) {
        val dateTime = DateTime(strDate, DateTimeZone.UTC)
        dateTime.millis
    } else {
        val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        val dt: DateTime = fmt.parseDateTime(strDate)
        val date = dt.toLocalDateTime().toDateTime(DateTimeZone.UTC)
        date.millis
    }
}

fun convertLongToDate(value: Long?): DateTime? {
    return if (value == null) {
        null
    } else {
        DateTime(value.toLong())
    }
}

fun parseDateToDateTime(strDate: String?): DateTime? {
    return if (strDate == null || strDate == "" || strDate == "0") {
        null
    } else if (strDate.contains("T")) {
        DateTime(strDate, DateTimeZone.UTC)
    } else {
        val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        val dt: DateTime = fmt.parseDateTime(strDate)
        val date = dt.toLocalDateTime().toDateTime(DateTimeZone.UTC)
        date
    }
}

/**
 * Text that is not a number, including blank text such as " ", throws NumberFormatException
 * instead of returning null.
 */
fun parseStrFloat(floatStr: String?): Float? {
    return if ((floatStr == null) or (floatStr?.isEmpty() ?: false)) {
        null
    } else {
        floatStr!!.toFloat()
    }
}

fun parseStrInt(intStr: String?): Int? {
    return if ((intStr == null) or (intStr?.isEmpty() ?: false)) {
        null
    } else {
        intStr!!.toInt()
    }
}

/**
 * Only the exact string "1" is true, so "true" and "2" both give false.
 */
fun parseStrIntBool(str: String?): Boolean {
    return if ((str == null) or (str?.isEmpty() ?: false)) {
        false
    } else {
        str == "1"
    }
}

/**
 * Any non-zero value is true, so -1 gives true.
 */
fun parseIntBool(bool: Int?): Boolean {
    return if (bool == null) {
        false
    } else {
        bool != 0
    }
}

fun httpToHttps(url: String): String {
    return url.replaceFirst("^http://".toRegex(), "https://")
}

/**
 * Maps a skip setting index to milliseconds, so index 3 gives 30000, and any unknown index also
 * falls back to 30000.
 */
fun getSkipSkipIndex(skipTimeIndex: Int): Int {
    return when (skipTimeIndex) {
        //0:5, 1:10, 2:15, 3:30, 4:45, 5:60
        0 -> (1000 * 5)
        1 -> (1000 * 10)
        2 -> (1000 * 15)
        3 -> (1000 * 30)
        4 -> (1000 * 45)
        5 -> (1000 * 60)
        else -> (1000 * 30)
    }
}

/**
 * Index 4 gives 1.5x speed, and indexes outside 0..6 fall back to 1.0x.
 */
fun mapPlaySpeedIndex(playSpeedIndex: Int): Float {
    return when (playSpeedIndex) {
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

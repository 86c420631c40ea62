/*
 * Defines the column adapters that turn Kotlin values into the strings, longs and doubles SQLite
 * stores, and wires them into a database instance. Each adapter is a stateless object whose encode
 * runs on writes and decode on reads; createDatabase passes them into the generated per-table
 * Adapter classes and reuses one adapter across columns of the same kind. Dates are stored as
 * text, enums and durations as numbers, and the runtime filter as a comma-joined pair.
 */
@file:JvmName("DriverFactoryKt")

package com.dorvevia.db

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.parse
import migrations.Book
import migrations.Bookmark
import migrations.MessageEvent
import migrations.PendingOrder
import migrations.PlayDurationEvent
import migrations.Track
import migrations.User

/**
 * Stores instants as text with millisecond precision and a zone offset; decode parses the offset
 * and then converts to UTC, so the stored offset is not kept.
 */
val dateTimeColumnAdapter = object : ColumnAdapter<DateTime, String> {
    override fun decode(databaseValue: String): DateTime {
        val dateTimeFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz")
        return dateTimeFormat.parse(databaseValue).utc
    }

    override fun encode(value: DateTime): String {
        return value.format("yyyy-MM-dd'T'HH:mm:ss.SSSz")
    }
}

/**
 * Uses the same text format as dateTimeColumnAdapter, but decode keeps the parsed offset, so a
 * value written with +02:00 reads back with +02:00.
 */
val dateTimeTzColumnAdapter = object : ColumnAdapter<DateTimeTz, String> {
    override fun decode(databaseValue: String): DateTimeTz {
        val dateTimeFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz")
        return dateTimeFormat.parse(databaseValue)
    }

    override fun encode(value: DateTimeTz): String {
        return value.format("yyyy-MM-dd'T'HH:mm:ss.SSSz")
    }
}

/**
 * Stores the enum position, so reordering or inserting LibrarySort entries changes what existing
 * rows decode to; a number with no matching entry makes first throw NoSuchElementException.
 */
val librarySortColumnAdapter = object : ColumnAdapter<LibrarySort, Long> {
    override fun decode(databaseValue: Long): LibrarySort {
        return LibrarySort.entries.first { it.ordinal == databaseValue.toInt() }
    }

    override fun encode(value: LibrarySort): Long {
        return value.ordinal.toLong()
    }
}

/**
 * Ordinal-based like librarySortColumnAdapter, with the same dependence on declaration order and
 * the same throw on an unknown number.
 */
val lockScreenControlAdapter = object : ColumnAdapter<LockScreenControl, Long> {
    override fun decode(databaseValue: Long): LockScreenControl {
        return LockScreenControl.entries.first { it.ordinal == databaseValue.toInt() }
    }

    override fun encode(value: LockScreenControl): Long {
        return value.ordinal.toLong()
    }
}

/**
 * Keyed on each entry's value rather than its ordinal, so declaration order does not matter; an
 * unknown value still throws.
 */
val downloadStateAdapter = object : ColumnAdapter<DownloadState, Long> {
    override fun decode(databaseValue: Long): DownloadState {
        return DownloadState.entries.first { it.value == databaseValue.toInt() }
    }

    override fun encode(value: DownloadState): Long {
        return value.value.toLong()
    }
}

/**
 * Durations are stored as milliseconds: 1500 decodes to a 1.5 second TimeSpan, and encode writes
 * millisecondsLong back.
 */
val timeSpanColumnAdapter = object : ColumnAdapter<TimeSpan, Long> {
    override fun decode(databaseValue: Long): TimeSpan {
        return TimeSpan(databaseValue.toDouble())
    }

    override fun encode(value: TimeSpan): Long {
        return value.millisecondsLong
    }
}

/**
 * decode uses toInt, so a stored value outside the Int range wraps instead of failing.
 */
val intLongAdapter = object : ColumnAdapter<Int, Long> {
    override fun decode(databaseValue: Long): Int {
        return databaseValue.toInt()
    }

    override fun encode(value: Int): Long {
        return value.toLong()
    }
}

/**
 * Stored as a double; decode narrows to Float and loses any precision Float cannot hold.
 */
val floatDoubleAdapter = object : ColumnAdapter<Float, Double> {
    override fun decode(databaseValue: Double): Float {
        return databaseValue.toFloat()
    }

    override fun encode(value: Float): Double {
        return value.toDouble()
    }
}

val playTimeColumnAdapter = object : ColumnAdapter<PlayTime, Long> {
    override fun decode(databaseValue: Long): PlayTime {
        return PlayTime(databaseValue)
    }

    override fun encode(value: PlayTime): Long {
        return value.value
    }
}

/**
 * Stores max then min as one string: max 3600000 and min 0 become "3600000,0" and are split back
 * in that order; a value without a comma or with non-numeric parts throws on decode.
 */
val runtimeFilterAdapter = object : ColumnAdapter<RuntimeFilter, String> {
    override fun decode(databaseValue: String): RuntimeFilter {
        val split = databaseValue.split(",")
        return RuntimeFilter(
            maxPlayTime = PlayTime(split[0].toLong()),
            minPlayTime = PlayTime(split[1].toLong())
        )
    }

    override fun encode(value: RuntimeFilter): String {
        return "${value.maxPlayTime.value},${value.minPlayTime.value}"
    }
}

/**
 * Ordinal-based, but an unknown number falls back to ALL instead of throwing.
 */
val storageFilterAdapter = object : ColumnAdapter<StorageFilters, Long> {
    override fun decode(databaseValue: Long): StorageFilters {
        return StorageFilters.entries.firstOrNull { it.ordinal.toLong() == databaseValue } ?: StorageFilters.ALL
    }

    override fun encode(value: StorageFilters): Long {
        return value.ordinal.toLong()
    }
}

/**
 * Numbers with no matching entry fall back to ALL, as in storageFilterAdapter.
 */
val progressFilterAdapter = object : ColumnAdapter<ProgressFilters, Long> {
    override fun decode(databaseValue: Long): ProgressFilters {
        return ProgressFilters.entries.firstOrNull { it.ordinal.toLong() == databaseValue } ?: ProgressFilters.ALL
    }

    override fun encode(value: ProgressFilters): Long {
        return value.ordinal.toLong()
    }
}

/**
 * Builds the database from an open driver and assigns an adapter to each column that needs
 * conversion; Bookmark.date uses the offset-keeping adapter, while the other date columns go
 * through the UTC one.
 */
internal fun createDatabase(driver: SqlDriver): BlackstoneDB {
    return BlackstoneDB(
        driver = driver,
        BookAdapter = Book.Adapter(
            runtimeAdapter = playTimeColumnAdapter,
            numberInSeriesAdapter = intLongAdapter,
            purchaseDateAdapter = dateTimeColumnAdapter,
            releaseDateAdapter = dateTimeColumnAdapter,
            resumeTrackPosAdapter = playTimeColumnAdapter,
            totalDurationToTrackPosAdapter = playTimeColumnAdapter,
            resumeDateAdapter = dateTimeColumnAdapter,
            downloadStateAdapter = downloadStateAdapter,
            downloadProgressAdapter = intLongAdapter
        ),
        BookmarkAdapter = Bookmark.Adapter(
            positionAdapter = playTimeColumnAdapter,
            dateAdapter = dateTimeTzColumnAdapter
        ),
        MessageEventAdapter = MessageEvent.Adapter(
            eventDateAdapter = dateTimeColumnAdapter
        ),
        PendingOrderAdapter = PendingOrder.Adapter(
            purchaseTimeAdapter = dateTimeColumnAdapter
        ),
        PlayDurationEventAdapter = PlayDurationEvent.Adapter(
            durationAdapter = timeSpanColumnAdapter,
            createdAtAdapter = dateTimeColumnAdapter,
            expirationAdapter = dateTimeColumnAdapter
        ),
        TrackAdapter = Track.Adapter(
            sortOrderAdapter = intLongAdapter,
            runtimeAdapter = playTimeColumnAdapter
        ),
        UserAdapter = User.Adapter(
            creditsAdapter = intLongAdapter,
            playSpeedAdapter = floatDoubleAdapter,
            lockScreenControlAdapter = lockScreenControlAdapter,
            lastLibrarySortAdapter = librarySortColumnAdapter,
            runtimeFilterAdapter = runtimeFilterAdapter,
            progressFilterAdapter = progressFilterAdapter,
            storageFilterAdapter = storageFilterAdapter
        )
    )
}

/*
 * Converts database rows into TimeReportData, copying bookSku into sku and the row id into rowId;
 * @JvmName fixes the class name that Java callers see.
 */
@file:JvmName("TimeReportDbImpKt")

package com.dorvevia.player.timereport

import com.dorvevia.db.GetAllErrors
import com.dorvevia.networking.data.TimeReportData
import migrations.PlayDurationEvent

fun GetAllErrors.mapToTimeReportData(): TimeReportData {
    return TimeReportData(
        duration = duration,
        bookId = bookId,
        sku = bookSku,
        appPlatform = appPlatform,
        appVersion = appVersion,
        createdAt = createdAt,
        rowId = id,
        error = error
    )
}

/**
 * Unlike the error-row mapper, this one passes no error, so TimeReportData's default for that
 * field applies.
 */
fun PlayDurationEvent.mapToTimeReportData(): TimeReportData {
    return TimeReportData(
        duration = duration,
        bookId = bookId,
        sku = bookSku,
        appPlatform = appPlatform,
        appVersion = appVersion,
        createdAt = createdAt,
        rowId = id
    )
}

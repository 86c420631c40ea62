@file:JvmName("TimeReportDbImpKt")

package com.dorvevia.player.timereport

import com.dorvevia.db.GetAllErrors
import com.dorvevia.networking.data.TimeReportData
import migrations.PlayDurationEvent

/**
 * The error field is not copied, so the result carries TimeReportData's own value for it.
 */
fun GetAllErrors.mapToTimeReportData(): TimeReportData {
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

/**
 * Same mapping for stored events, with bookSku becoming sku.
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

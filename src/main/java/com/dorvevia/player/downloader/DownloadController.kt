/*
 * Recovers the Downloadable stored as JSON in a download's request data; empty data gives null.
 */
package com.dorvevia.player.downloader

import com.dorvevia.services.Downloadable
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.util.Util
import kotlinx.serialization.json.Json

fun Download.deserilizeData(): Downloadable? {
    val data = Util.fromUtf8Bytes(request.data)
    val downloadable =
        if (data.isNotEmpty()) Json.decodeFromString<Downloadable?>(
            data
        ) else null
    return downloadable
}

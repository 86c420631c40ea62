/*
 * Holds one play-duration event row; its Adapter maps duration to a stored Long and both
 * timestamps to Strings.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan

data class PlayDurationEvent(
    val id: Long,
    val duration: TimeSpan,
    val bookId: String,
    val bookSku: String,
    val appPlatform: String,
    val appVersion: String,
    val createdAt: DateTime,
    val error: String?,
    val expiration: DateTime?
) {
    /**
     * Each DateTime column gets its own adapter.
     */
    class Adapter(
        val durationAdapter: ColumnAdapter<TimeSpan, Long>,
        val createdAtAdapter: ColumnAdapter<DateTime, String>,
        val expirationAdapter: ColumnAdapter<DateTime, String>
    )
}

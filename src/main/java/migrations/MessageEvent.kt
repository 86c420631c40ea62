/*
 * Holds one message event row; its Adapter maps eventDate to and from a stored String.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.soywiz.klock.DateTime

data class MessageEvent(
    val id: Long,
    val messageName: String,
    val count: Long,
    val userId: String,
    val eventDate: DateTime
) {
    class Adapter(
        val eventDateAdapter: ColumnAdapter<DateTime, String>
    )
}

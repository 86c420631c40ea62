/*
 * Holds one bookmark row; its Adapter converts the position to and from a stored Long and the date
 * to and from a String.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTimeTz

data class Bookmark(
    val id: Long,
    val trackId: String,
    val position: PlayTime,
    val trackName: String,
    val date: DateTimeTz,
    val note: String,
    val bookId: Long
) {
    class Adapter(
        val positionAdapter: ColumnAdapter<PlayTime, Long>,
        val dateAdapter: ColumnAdapter<DateTimeTz, String>
    )
}

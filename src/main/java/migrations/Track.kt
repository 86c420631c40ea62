/*
 * Holds one track row, linked to a book by bookId, with the SQLDelight column adapters for the
 * fields not stored as their Kotlin type.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.dorvevia.networking.data.datatypes.PlayTime

data class Track(
    val id : String,
    val name : String,
    val md5 : String,
    val label : String,
    val sortOrder: Int,
    val runtime: PlayTime,
    val size: Long,
    val license: String?,
    val isDownloaded: Boolean,
    val bookId : Long,
) {
    /**
     * sortOrder and runtime are both stored as Long.
     */
    class Adapter(val sortOrderAdapter : ColumnAdapter<Int, Long>, val runtimeAdapter: ColumnAdapter<PlayTime, Long>)
}

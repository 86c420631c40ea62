/*
 * Models one stored book row as an immutable value, with a nested holder of SQLDelight column
 * adapters for the fields whose Kotlin type differs from the stored type. Reading or writing a row
 * pairs each such field with its adapter, which maps it to and from the stored Long or String
 * form.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime

/**
 * Fields with nullable types can be absent in a row. Fields not named in Adapter are used at their
 * own Kotlin type.
 */
data class Book(
    val id: Long,
    val sku: String,
    val bookId: String,
    val title: String,
    val subtitle: String,
    val runtime: PlayTime,
    val webUrl: String?,
    val imageUrl: String,
    val series: String,
    val numberInSeries: Int?,
    val provider: String,
    val author: String,
    val narrator: String,
    val description: String,
    val category: String,
    val hasDrm: Boolean,
    val isFinished: Boolean,
    val purchaseDate: DateTime,
    val sampleUrl: String?,
    val releaseDate: DateTime?,
    val resumeTrackId: String?,
    val resumeTrackPos: PlayTime,
    val totalDurationToTrackPos: PlayTime,
    val resumeDate: DateTime?,
    val abridgement: String,
    val imprint: String,
    val downloadState: DownloadState,
    val downloadProgress: Int,
    val userId: String
) {
    /**
     * PlayTime fields are stored as Long, DateTime fields as String, DownloadState as Long, and
     * Int fields are widened to Long.
     */
    class Adapter(
        val runtimeAdapter: ColumnAdapter<PlayTime, kotlin.Long>,
        val numberInSeriesAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val purchaseDateAdapter: ColumnAdapter<DateTime, kotlin.String>,
        val releaseDateAdapter: ColumnAdapter<DateTime, kotlin.String>,
        val resumeTrackPosAdapter: ColumnAdapter<PlayTime, kotlin.Long>,
        val totalDurationToTrackPosAdapter: ColumnAdapter<PlayTime, kotlin.Long>,
        val resumeDateAdapter: ColumnAdapter<DateTime, kotlin.String>,
        val downloadStateAdapter: ColumnAdapter<DownloadState, kotlin.Long>,
        val downloadProgressAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>
    )
}

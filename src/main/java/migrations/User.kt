/*
 * Holds one user row (account, playback settings, library sort and filter choices, and the active
 * book) plus the SQLDelight column adapters for the fields not stored as their Kotlin type.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.dorvevia.db.LibrarySort
import com.dorvevia.db.ProgressFilters
import com.dorvevia.db.RuntimeFilter
import com.dorvevia.db.StorageFilters
import com.dorvevia.domain.user.model.LockScreenControl

/**
 * Only activeBookId and runtimeFilter may be null; every other field is required.
 */
data class User(
    val id : String,
    val userName : String,
    val isLoggedIn : Boolean,
    val skipAmount : Long,
    val credits : Int,
    val playSpeed: Float,
    val cellDownloadsAllowed : Boolean,
    val askToSync : Boolean,
    val doubleTapPauseToBookmark : Boolean,
    val lockScreenControl: LockScreenControl,
    val activeBookId : Long?,
    val lastLibrarySort: LibrarySort,
    val isLibrarySortAsc: Boolean,
    val isBookmarkCreatedAtSortAsc: Boolean,
    val runtimeFilter: RuntimeFilter?,
    val progressFilter: ProgressFilters,
    val storageFilter: StorageFilters,
    val autoCompleteBook : Boolean,
    val autoDeleteBook : Boolean,
    val automaticallyStartDownload : Boolean,
) {
    /**
     * Each adapter maps one field to its stored type: credits, lockScreenControl, lastLibrarySort,
     * progressFilter and storageFilter to Long, playSpeed to Double, and runtimeFilter to String;
     * Boolean, String and Long fields need none.
     */
    class Adapter(
        val creditsAdapter : ColumnAdapter<Int, Long>,
        val playSpeedAdapter: ColumnAdapter<Float, Double>,
        val lockScreenControlAdapter: ColumnAdapter<LockScreenControl, Long>,
        val lastLibrarySortAdapter: ColumnAdapter<LibrarySort, Long>,
        val runtimeFilterAdapter: ColumnAdapter<RuntimeFilter, String>,
        val progressFilterAdapter: ColumnAdapter<ProgressFilters, Long>,
        val storageFilterAdapter: ColumnAdapter<StorageFilters, Long>
    )
}

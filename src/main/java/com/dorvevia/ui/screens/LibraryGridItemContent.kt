package com.dorvevia.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.kracken.Store
import com.dorvevia.player.BookGlobalProgress
import com.dorvevia.ui.components.core.grid.GridItem
import com.dorvevia.ui.utils.MenuItem

public class LibraryGridItemContent(
  private val items: List<LibraryBook>,
  private val loadingState: LoadingState,
  private val books: List<LibraryBook>,
  private val onItemClick: (LibraryBook) -> Unit,
  private val onItemLongClick: (LibraryBook) -> Unit,
  private val bookPlayProgress: BookGlobalProgress,
  private val store: Store,
  private val onMenuItemClick: (MenuItem, LibraryBook) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
  @Composable
  override operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // The index must be within items, or the lookup throws.
    val item = items[index]

    // The loading indicator shows only while loading is unfinished and books is empty. For the
    // bottom scrim, a finished book wins over an active one, and an active downloading book gets
    // the downloading overlay rather than the playing one.
    GridItem(
      item = item,
      modifier = Modifier.testTag("libraryGridTestTag"),
      onItemClick = onItemClick,
      onItemLongClick = onItemLongClick,
      menuContent = {
        LibraryGridMenuContent(
          item = item,
          onMenuItemClick = onMenuItemClick,
        )
      },
      showLoadingIndicator = loadingState != LoadingState.FINISHED && books.isEmpty(),
      isItemSelected = item.isSelected(),
      bottomScrim = if (item.isFinished()) {
        { LibraryGridFinishedOverlay() }
      } else if (item.isActive() && item.downloadState == DownloadState.DOWNLOADING) {
        { LibraryGridDownloadingOverlay(item) }
      } else if (item.isActive()) {
        { LibraryGridPlayingOverlay(bookPlayProgress, item) }
      } else {
        // No scrim for a book that is neither finished nor active.
        null
      },
      menuEnd = if (item.downloadState == DownloadState.NOT_DOWNLOADED) {
        { LibraryGridDownloadAction(store, item) }
      } else if (item.isActive() && item.downloadState == DownloadState.DOWNLOADING) {
        { LibraryGridCancelAction(store, item) }
      } else {
        // A download action shows for any not-downloaded book, active or not. Cancel shows only
        // for an active book still downloading; otherwise there is no end action.
        null
      },
    )
  }
}

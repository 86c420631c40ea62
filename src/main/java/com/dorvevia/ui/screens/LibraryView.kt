package com.dorvevia.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.UserLibraryState
import com.dorvevia.kracken.Store
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.player.BookGlobalProgress
import com.dorvevia.redux.AppState
import com.dorvevia.ui.preview.BookBuilder
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.theme.Gray300
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.BookInfo
import com.dorvevia.ui.utils.DeleteBook
import com.dorvevia.ui.utils.DownloadTitle
import com.dorvevia.ui.utils.MarkFinished
import com.dorvevia.ui.utils.MarkNotStarted
import com.dorvevia.ui.utils.MarkUnfinished
import com.dorvevia.ui.utils.MenuItem
import com.dorvevia.ui.utils.StopDownload

const val LIBRARY_GRID_BOOK_TEST_TAG = "libraryGridTestTag"
const val LIBRARY_GRID_CARD_MENU_TEST_TAG = "LIBRARY_GRID_CARD_MENU_TEST_TAG"

@OptIn(ExperimentalPagerApi::class)
@Composable
fun LibraryView(
  bookPlayProgress: BookGlobalProgress,
  onItemClick: (LibraryBook) -> Unit,
  onItemLongClick: (LibraryBook) -> Unit,
  libraryState: UserLibraryState,
  onLibraryRefresh: () -> Unit = {},
  onMenuItemClick: (MenuItem, LibraryBook) -> Unit = { _, _ -> }
) {
  val pagerState = rememberPagerState(initialPage = 0)

  Column(modifier = Modifier.background(color = DownpourTheme.colors.uiBackground)) {
    // The pager has two pages and only page 0 gets content, so swiping to page 1 shows just the
    // background.
    HorizontalPager(count = 2, state = pagerState, verticalAlignment = Alignment.Top) { page: Int ->
      // Only the first page shows content
      if (page == 0) {
        LibraryItemsView(
          bookPlayProgress,
          libraryState.audioBooks,
          onLibraryRefresh,
          libraryState.loadingState,
          onItemClick,
          onItemLongClick,
          onMenuItemClick
        )
      }
    }
  }
}

/**
 * Draws a 1dp divider above the rental status text.
 */
@Composable
fun RentalData(rentalStatus: String) {
  Spacer(
    modifier = Modifier.fillMaxWidth().height(1.dp).background(Gray300)
  )

  Text(
    text = rentalStatus,
    modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 4.dp),
    color = DownpourTheme.colors.textSecondary,
    style = MaterialTheme.typography.subtitle1
  )
}

@Composable
private fun LibraryItemsView(
  bookPlayProgress: BookGlobalProgress,
  books: List<LibraryBook>,
  onLibraryRefresh: () -> Unit,
  loadingState: LoadingState,
  onItemClick: (LibraryBook) -> Unit,
  onItemLongClick: (LibraryBook) -> Unit,
  onMenuItemClick: (MenuItem, LibraryBook) -> Unit
) {
  // The indicator spins exactly while loadingState is LOADING. Pulling calls onLibraryRefresh, and
  // the spinner stops only when the caller's state leaves LOADING.
  SwipeRefresh(
    state = rememberSwipeRefreshState(
      isRefreshing = loadingState == LoadingState.LOADING
    ),
    onRefresh = onLibraryRefresh,
    indicator = { state, trigger ->
      SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
    }
  ) {
    // An empty list shows the empty layout only once loading has finished. While still loading or
    // in any other state, the (empty) grid is shown instead.
    if (books.isEmpty() && loadingState == LoadingState.FINISHED) {
      // A lazy, scrollable child stays in place even with no rows, so the pull gesture still
      // reaches SwipeRefresh and the user can refresh an empty library.
      LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
      }
    } else {
      LibraryGrid(bookPlayProgress, books, onItemClick, onItemLongClick, onMenuItemClick, loadingState)
    }
  }
}

@Composable
private fun ReusableText(text: String, color: Color = DownpourTheme.colors.textPrimary) {
  Text(
    text = text,
    color = color,
    style = MaterialTheme.typography.subtitle1,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1
  )
}

@Composable
private fun LibraryGrid(
  bookPlayProgress: BookGlobalProgress,
  books: List<LibraryBook>,
  onItemClick: (LibraryBook) -> Unit,
  onItemLongClick: (LibraryBook) -> Unit,
  onMenuItemClick: (MenuItem, LibraryBook) -> Unit,
  loadingState: LoadingState
) {
  val store: Store<AppState> = BSAContext.store
  LazyVerticalGrid(
    columns = GridCells.Adaptive(150.dp),
    modifier = Modifier.fillMaxSize()
  ) {
    // Each cell also receives the full book list, the shared store and the current loading state.
    items(books) { book ->
      LibraryGridItem(book, loadingState, books, onItemClick, onItemLongClick, bookPlayProgress, store, onMenuItemClick)
    }
  }
}

@Preview(name = "Light", device = Devices.PIXEL_4_XL)
@Composable
fun LibraryViewPreview() {
  val books by remember { mutableStateOf(listOf(BookBuilder().build())) }
  DownpourTheme {
    LibraryView(BookGlobalProgress(
      0.0, PlayTime(0),
      PlayTime(0)
    ), {}, {}, libraryState = UserLibraryState(isLoaded = true, loadingState = LoadingState.FINISHED, audioBooks = books))
  }
}

@Preview(name = "Dark", device = Devices.PIXEL_4_XL)
@Composable
fun LibraryViewDarkPreview() {
  val books by remember { mutableStateOf(listOf(BookBuilder().build())) }
  DownpourTheme(darkTheme = true) {
    LibraryView(BookGlobalProgress(
      0.0, PlayTime(0),
      PlayTime(0)
    ), {}, {}, libraryState = UserLibraryState(isLoaded = true, loadingState = LoadingState.FINISHED, audioBooks = books))
  }
}

/**
 * Builds the menu as book info, the finished toggle, mark-not-started, then one download action. A
 * finished, downloaded book gets [BookInfo, MarkUnfinished, MarkNotStarted, DeleteBook].
 */
fun LibraryBook.createLibraryPopupMenuItems(): List<MenuItem> {
  val options = listOf(
    BookInfo,
    if (isFinished) MarkUnfinished else MarkFinished,
    MarkNotStarted
  )

  // This `when` is an expression, so it must cover every DownloadState. Adding a state will not
  // compile until it gets a branch here.
  val filteredOptions = when (downloadState) {
    DownloadState.NOT_DOWNLOADED -> listOf(DownloadTitle)
    DownloadState.FINISHED -> listOf(DeleteBook)
    DownloadState.DOWNLOADING -> listOf(StopDownload)
  }

  return options + filteredOptions
}

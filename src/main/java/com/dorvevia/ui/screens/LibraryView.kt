/*
 * Renders the user's audiobook library as a grid of book cards that supports swipe-to-refresh,
 * placed inside a horizontal pager. LibraryView hands the library state to LibraryItemsView, which
 * shows either an empty message or LibraryGrid. LibraryGridItem builds each card and picks its
 * bottom and top-right overlays from the book's finished, active and download state. The click,
 * long-click, refresh and menu callbacks are passed down unchanged from LibraryView. The download
 * start and stop buttons instead get the app store read from BSAContext, and
 * createLibraryPopupMenuItems builds each card's popup menu.
 */
package com.dorvevia.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.cydevan.R
import com.dorvevia.libraryFormattedProgress
import com.dorvevia.ui.components.EmptyViewMessage
import com.dorvevia.ui.components.core.DropDownMenu
import com.dorvevia.ui.components.core.grid.GridItem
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

/**
 * These test tags let UI tests find each grid card and its dropdown menu.
 */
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
  // The pager starts on page 0, the only page that composes any content.
  val pagerState = rememberPagerState(initialPage = 0)

  Column(modifier = Modifier.background(color = DownpourTheme.colors.uiBackground)) {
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
 * Draws a full-width 1dp gray divider with the rental status text below it, padded so it lines up
 * with the card edges.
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
  // isRefreshing is recomputed from loadingState on every recomposition, so the spinner shows only
  // while the state is LOADING. onRefresh just forwards to the caller, which must move
  // loadingState away from LOADING for the spinner to stop.
  SwipeRefresh(
    state = rememberSwipeRefreshState(
      isRefreshing = loadingState == LoadingState.LOADING
    ),
    onRefresh = onLibraryRefresh,
    indicator = { state, refreshTriggerDistance ->
      SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTriggerDistance,
        scale = true,
        backgroundColor = DownpourTheme.colors.uiBackground,
        contentColor = DownpourTheme.colors.primary,
      )
    }
  ) {
    // The empty message needs both an empty list and a FINISHED state. An empty list in any other
    // state falls through to the grid, which then has no cells.
    if (books.isEmpty() && loadingState == LoadingState.FINISHED) {
      // The message sits in a fill-size LazyColumn centered both ways, which gives SwipeRefresh
      // scrollable content to pull against even when there are no books.
      LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        item {
          EmptyViewMessage("Audiobooks")
        }
      }
    } else {
      LibraryGrid(bookPlayProgress, books, onItemClick, onItemLongClick, onMenuItemClick, loadingState)
    }
  }
}

/**
 * Single-line subtitle text that is cut off with an ellipsis when too long. The color defaults to
 * the theme's primary text color.
 */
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
  // The store is read once each time the grid composes and then given to every card for its
  // download buttons.
  val store: Store<AppState> = BSAContext.store
  LazyVerticalGrid(
    columns = GridCells.Adaptive(150.dp),
    modifier = Modifier.fillMaxSize()
  ) {
    // Each book becomes one card. The whole list is passed along as well, because each card uses
    // it to work out isLoading.
    items(books) { book ->
      LibraryGridItem(book, loadingState, books, onItemClick, onItemLongClick, bookPlayProgress, store, onMenuItemClick)
    }
  }
}

@Preview(name = "Light", device = Devices.PIXEL_4_XL)
@Composable
fun LibraryViewPreview() {
  // remember keeps the one-book sample list the same across preview recompositions. The FINISHED
  // state with zero play progress shows a settled, non-loading grid.
  val books by remember { mutableStateOf(listOf(BookBuilder().build())) }
  DownpourTheme {
    LibraryView(BookGlobalProgress(
      0.0, PlayTime(0),
      PlayTime(0)
    ), {}, {}, libraryState = UserLibraryState(isRefreshed = true, loadingState = LoadingState.FINISHED, audioBooks = books))
  }
}

@Preview(name = "Dark", device = Devices.PIXEL_4_XL)
@Composable
fun LibraryViewDarkPreview() {
  // Same setup as the light preview, drawn with the dark theme.
  val books by remember { mutableStateOf(listOf(BookBuilder().build())) }
  DownpourTheme(darkTheme = true) {
    LibraryView(BookGlobalProgress(
      0.0, PlayTime(0),
      PlayTime(0)
    ), {}, {}, libraryState = UserLibraryState(isRefreshed = true, loadingState = LoadingState.FINISHED, audioBooks = books))
  }
}

@Composable
private fun LibraryGridItem(
  item: LibraryBook,
  loadingState: LoadingState,
  books: List<LibraryBook>,
  onItemClick: (LibraryBook) -> Unit,
  onItemLongClick: (LibraryBook) -> Unit,
  bookPlayProgress: BookGlobalProgress,
  store: Store<AppState>,
  onMenuItemClick: (MenuItem, LibraryBook) -> Unit,
) {
  GridItem(
    item = item,
    modifier = Modifier.testTag(LIBRARY_GRID_BOOK_TEST_TAG),
    onItemClick = onItemClick,
    onItemLongClick = onItemLongClick,
    dropDownMenu = {
      LibraryGridMenuContent(
        item = item,
        onMenuItemClick = onMenuItemClick,
      )
    },
    isLoading = loadingState != LoadingState.FINISHED && books.isEmpty(),
    isSelected = item.isSelected,
    bottomImageOverlay = if (item.isFinished) {
      { LibraryGridFinishedOverlay() }
    } else if (item.isActive && item.downloadState == DownloadState.DOWNLOADING) {
      { LibraryGridDownloadingOverlay(item) }
    } else if (item.isActive) {
      { LibraryGridPlayingOverlay(bookPlayProgress, item) }
    } else {
      null
    },
    topRightImageOverlay = if (item.downloadState == DownloadState.NOT_DOWNLOADED) {
      { LibraryGridDownloadAction(store, item) }
    } else if (item.isActive && item.downloadState == DownloadState.DOWNLOADING) {
      { LibraryGridCancelAction(store, item) }
    } else {
      null
    },
  )
}

@Composable
private fun LibraryGridMenuContent(
  item: LibraryBook,
  onMenuItemClick: (MenuItem, LibraryBook) -> Unit,
) {
  // The menu items are rebuilt from the book on each composition, so the finish toggle and the
  // download action follow the book's current state.
  DropDownMenu(
    menuItems = item.createLibraryPopupMenuItems(),
    modifier = Modifier
      .padding(top = 4.dp)
      .testTag(LIBRARY_GRID_CARD_MENU_TEST_TAG),
    onClick = MenuItemSelected(onMenuItemClick, item)
  )
}

@Composable
private fun LibraryGridFinishedOverlay() {
  Text(
    "Finished",
    modifier = Modifier.padding(4.dp),
    color = DownpourTheme.colors.actionButtonBackground,
    style = MaterialTheme.typography.subtitle1,
  )
}

@Composable
private fun LibraryGridDownloadingOverlay(item: LibraryBook) {
  // toInt truncates rather than rounds, so a progress of 42.9 shows "Download: 42%".
  Text(
    text = "Download: ${item.downloadProgress.toInt()}%",
    modifier = Modifier.padding(4.dp),
    color = DownpourTheme.colors.textInverse,
    style = MaterialTheme.typography.subtitle1,
  )
}

@Composable
private fun LibraryGridPlayingOverlay(bookPlayProgress: BookGlobalProgress, item: LibraryBook) {
  Text(
    text = libraryFormattedProgress(item.activeProduct, bookPlayProgress),
    modifier = Modifier.padding(4.dp),
    color = DownpourTheme.colors.textInverse,
    style = MaterialTheme.typography.subtitle1,
  )
}

@Composable
private fun LibraryGridDownloadAction(store: Store<AppState>, item: LibraryBook) {
  // Tapping the cloud image runs the handler that StartDownloadOnClick builds from the store and
  // this book.
  Image(
    painter = painterResource(R.drawable.ic_library_book_in_cloud),
    contentDescription = "Stored In Cloud",
    modifier = Modifier
      .padding(14.dp)
      .clickable(onClick = StartDownloadOnClick(store, item)),
  )
}

@Composable
private fun LibraryGridCancelAction(store: Store<AppState>, item: LibraryBook) {
  // Four 24dp layers are stacked, and later children draw on top. They are a white disc, a full
  // black ring as the track, a colored progress ring, and a stop icon.
  Box(
    modifier = Modifier
      .padding(14.dp)
      .size(24.dp)
      .clickable(onClick = StopDownloadOnClick(store)),
    contentAlignment = Alignment.TopStart
  ) {
    Icon(
      Icons.Filled.Circle,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = Color.White
    )

    CircularProgressIndicator(
      progress = 1f,
      modifier = Modifier.size(24.dp),
      color = Color.Black,
    )

    // downloadProgress is on a 0–100 scale, while the indicator takes a 0–1 fraction. For example,
    // 25 becomes 0.25, a quarter ring.
    CircularProgressIndicator(
      progress = item.downloadProgress / 100,
      modifier = Modifier.size(24.dp),
      color = DownpourTheme.colors.actionButtonBackground,
    )

    Icon(
      Icons.Filled.StopCircle,
      contentDescription = "Stop Download",
      tint = DownpourTheme.colors.uiBackgroundDark,
      modifier = Modifier.size(24.dp)
    )
  }
}

/**
 * Every book gets BookInfo, a finish toggle and MarkNotStarted, followed by exactly one download
 * action. For example, a finished book with a completed download yields BookInfo, MarkUnfinished,
 * MarkNotStarted, DeleteBook.
 */
fun LibraryBook.createLibraryPopupMenuItems(): List<MenuItem> {
  val options = listOf(
    BookInfo,
    if (isFinished) MarkUnfinished else MarkFinished,
    MarkNotStarted
  )

  // Because this when is used as an expression, it must cover every DownloadState case. Adding a
  // new state therefore needs a branch here.
  val filteredOptions = when (downloadState) {
    DownloadState.NOT_DOWNLOADED -> listOf(DownloadTitle)
    DownloadState.FINISHED -> listOf(DeleteBook)
    DownloadState.DOWNLOADING -> listOf(StopDownload)
  }

  return options + filteredOptions
}

/*
 * Shows a two-page screen for the playing book: a swipeable pager holding a track list page and a
 * bookmarks page, under a tab row and a top bar. One remembered pager state drives all three
 * parts. Its current page picks the top bar, marks the selected tab and places the tab indicator,
 * and tab clicks scroll the pager. All data is read from the passed active book state and
 * now-playing meta, and user actions go to the callback parameters. The composable keeps no state
 * of its own beyond the pager position and a coroutine scope.
 */
package com.dorvevia.ui.screens

import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.material.Icon
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.MultiSelectData
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.state.ActiveBookState
import com.dorvevia.ui.components.core.TopAppToolbar
import com.dorvevia.ui.components.widgets.CabBar
import com.dorvevia.ui.screens.book.BookmarkView
import com.dorvevia.ui.screens.book.TrackListView
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.viewmodel.NowPlayingMeta
import com.dorvevia.utils.pluralized
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Every callback defaults to a no-op, so a caller can pass only the ones it handles.
 */
@OptIn(ExperimentalPagerApi::class)
@Suppress("LongParameterList")
@Composable
fun TrackListBookmarkViewPager(
    activeBookState: ActiveBookState,
    playingMeta: NowPlayingMeta,
    onTrackListDownloadSwitchChange: (Boolean) -> Unit = {},
    trackListOnPress: (TrackDao) -> Unit = {},
    bookmarkOnPress: (MultiSelectData<BookmarkDao>) -> Unit = {},
    bookmarkOnLongPress: (MultiSelectData<BookmarkDao>) -> Unit = {},
    onBackPressed: () -> Unit = {},
    bookmarkCabBackPressed: () -> Unit = {},
    bookmarkCabSelectAllPressed: () -> Unit = {},
    bookmarkDeleteSelectedPressed: () -> Unit = {},
    deleteSingleBookmarkPressed: (Long) -> Unit = {},
    onEditBookmarkNotePressed: (BookmarkDao) -> Unit = {}
) {
    // Tab titles, whose order must match the page indices 0 and 1 used by the top bar and the
    // pager. The pager count is set separately, so a new title also needs a new page branch and a
    // new count.
    val pages = listOf("Track List", "Bookmarks")
    // Remembered across recompositions, so the shown page survives state updates; it starts on
    // page 0, the track list.
    val pagerState = rememberPagerState()
    // Needed because animateScrollToPage suspends and a tab's click handler is not a coroutine;
    // the scope is tied to this composable.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.background(DownpourTheme.colors.uiBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar depends on the page shown and, for bookmarks, on multi-selection
        when (pagerState.currentPage) {
            0 -> TopAppToolbar(
                "",
                true,
                {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Back",
                        tint = DownpourTheme.colors.textInverse,
                    )
                },
                onBackClick = { onBackPressed() }
            )
            // The bookmarks page shows the same close toolbar as the track list until
            // multi-selection opens, then the contextual bar replaces it.
            1 -> {
                if (!activeBookState.playingBook.bookmarkState.multiSelectionOpen) {
                    TopAppToolbar(
                "",
                true,
                {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Back",
                        tint = DownpourTheme.colors.textInverse,
                    )
                },
                onBackClick = { onBackPressed() }
            )
                } else {
                    // The title is the count, the word form pluralized gives for that count, then
                    // "Selected"; with 3 selected it starts with "3".
                    val count = activeBookState.playingBook.bookmarkState.multiSelectionCount
                    val countTrails = count.pluralized("Bookmark")
                    val title = "$count $countTrails Selected"
                    CabBar(
                        title,
                        bookmarkCabBackPressed,
                        bookmarkCabSelectAllPressed,
                        bookmarkDeleteSelectedPressed
                    )
                }
            }
        }
        // Selected tab and indicator both read the pager's current page, so a swipe updates the
        // tabs; pagerTabIndicatorOffset moves the indicator with the scroll.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = DownpourTheme.colors.uiBackgroundDark,
            contentColor = DownpourTheme.colors.primary,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                )
            }
        ) {
            // Clicking a tab animates the pager to that index instead of setting a selection
            // directly; the tab row follows once the page changes.
            pages.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = title,
                        style = MaterialTheme.typography.body2,
                        color = DownpourTheme.colors.textInverse) }
                )
            }
        }
        // The count here is fixed at 2 and has to agree with the size of pages.
        HorizontalPager(
            count = 2,
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { index ->
            when (index) {
                0 -> {
                    val trackListState = activeBookState.playingBook.trackListState
                    // When no book is set, the download state falls back to not downloaded, so the
                    // track list always gets a value.
                    val downloadState = activeBookState.playingBook.book?.downloadState ?: DownloadState.NOT_DOWNLOADED
                    val totalFileSize = activeBookState.playingBook.trackListState.totalFileSize

                    TrackListView(
                        trackListState,
                        downloadState,
                        playingMeta,
                        totalFileSize,
                        onTrackListDownloadSwitchChange,
                        trackListOnPress
                    )
                }
                1 -> {
                    // Arguments are positional: the long-press callback comes before the press
                    // callback here, the reverse of this function's parameter order.
                    BookmarkView(
                        activeBookState.playingBook.bookmarkState,
                        bookmarkOnLongPress,
                        bookmarkOnPress,
                        deleteSingleBookmarkPressed,
                        onEditBookmarkNotePressed
                    )
                }
            }
        }
    }
}

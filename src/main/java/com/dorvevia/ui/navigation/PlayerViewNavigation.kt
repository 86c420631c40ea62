/*
 * Builds the player sheet's own navigation graph, starting on the now-playing screen and offering
 * the track list, book details and review creation. Playback data reaches the screens from
 * PlayerViewViewModel flows, while book, user and bookmark data come from the global store held in
 * BSAContext. User actions either call view-model methods or dispatch store actions and requests.
 * Track and bookmark picks go back to the now-playing screen by popping the back stack, not by
 * navigating forward.
 */
package com.dorvevia.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dorvevia.domain.actions.ClearBookmarkSelection
import com.dorvevia.domain.actions.EditBookmark
import com.dorvevia.domain.actions.ToggleBookmarkSelectAll
import com.dorvevia.domain.actions.ToggleBookmarkSelection
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.user.model.SkipTime
import com.dorvevia.redux.Message
import com.dorvevia.ui.pauseSampleOnNavigateAwayFromBookAbout
import com.dorvevia.ui.screens.TrackListBookmarkViewPager
import com.dorvevia.ui.screens.book.NowPlayingView
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.asState
import com.dorvevia.ui.viewmodel.PersistentBarViewModel
import com.dorvevia.ui.viewmodel.PlayerViewViewModel
import kotlinx.coroutines.launch

/**
 * Needs both view models from the caller. PersistentBarViewModel is used only to collapse the
 * sheet when back is pressed on the now-playing screen.
 */
@Composable
fun PlayerViewNavigation(
    playerViewViewModel: PlayerViewViewModel,
    persistentBarViewModel: PersistentBarViewModel
) {
    val navController = rememberNavController()

    // Links the sample player from BSAContext to this controller, so this graph's destination
    // changes are tied to that player.
    navController.pauseSampleOnNavigateAwayFromBookAbout(BSAContext.samplePlayer)

    val coroutineScope = rememberCoroutineScope()

    val store = BSAContext.store
    val analytics = BSAContext.analytics
    // The current store snapshot is passed as the starting value, so the track list has
    // active-book data on its first composition. The delete and download handlers read this state
    // and not store.state.
    val activeBooksState by store
        .asState({ it.select { state -> state.activeBooks } }, store.state.activeBooks)

    // Both transitions are None, so moving between player screens happens at once with no
    // animation.
    NavHost(
        navController = navController,
        startDestination = LeafScreen.NowPlaying.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        
        composable(LeafScreen.NowPlaying.route) {
            val playMeta = playerViewViewModel.playMeta.collectAsState().value
            val userState by store.asState({ it.select { state -> state.userState } }, store.state.userState)
            // This is null when there is no current user or no stored default. The call below then
            // falls back to a fixed SkipTime.
            val skipTime = userState.currentUser?.defaultAudioSkipTime
            val playPauseRes = playerViewViewModel.playPauseRes.collectAsState().value
            // Read as a plain property, not collected as a flow. updatePlaySpeed writes it back as
            // a percentage divided by 100, so 150 becomes 1.5f.
            val playSpeed = playerViewViewModel.playSpeed
            val sleepTimerState = playerViewViewModel.sleepTimerState.collectAsState().value
            // onBackClick starts collapseSheet in the remembered scope because it must run in a
            // coroutine. openBookAbout reads store.state when clicked and requires a playing book,
            // since the !! check throws otherwise. It also passes playerView = true to the route.
            NowPlayingView(
                meta = playMeta,
                skipTime = skipTime?: SkipTime(30000L),
                playSpeed = playSpeed,
                playPauseRes = playPauseRes,
                onBackClick = {
                    coroutineScope.launch { persistentBarViewModel.collapseSheet() }
                },
                openTrackList = {
                    navController.navigate(LeafScreen.TrackList.route)
                },
                openBookAbout = {
                    val book = store.state.activeBooks.playingBook.book
                    book!!
                    navController.navigate(
                        LeafScreen.LibraryBookAbout.createRoute(
                            title = book.title,
                            sku = book.activeProduct.sku,
                            playerView = true
                        )
                    )
                },
                bookmarkClick = {
                    playerViewViewModel.saveBookmark()
                },
                skipBackTimeClick = playerViewViewModel::skipBackwardTime,
                skipForwardTimeClick = playerViewViewModel::skipForwardTime,
                skipToPreviousClick = playerViewViewModel::skipToPrevious,
                skipToNextClick = playerViewViewModel::skipToNext,
                playPauseClick = playerViewViewModel::playPause,
                sleepTimerState = sleepTimerState,
                onSleepTimerStopClicked = playerViewViewModel::stopSleepTimer,
                onStartSleepTimer = playerViewViewModel::startSleepTimer,
                updatePlaySpeed = {
                    playerViewViewModel.playSpeed = it / 100f
                },
                seekTo = playerViewViewModel::seekTo,
                onStartSeek = playerViewViewModel::onStartSeek
            )
        }
        
        // The LaunchedEffect keyed on Unit records the screen view once each time this destination
        // enters composition, not on every recomposition.
        composable(LeafScreen.TrackList.route) {
            LaunchedEffect(Unit) {
                analytics.trackScreen(LeafScreen.TrackList.route)
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TrackListBookmarkViewPager(
                    activeBookState = activeBooksState,
                    playingMeta = playerViewViewModel
                        .playMeta
                        .collectAsState()
                        .value,
                    onTrackListDownloadSwitchChange = { toDownload ->
                        if (toDownload) {
                            // Turning the switch on requires a playing book. The download is asked
                            // for by the active product's sku, not by the book id.
                            val book = activeBooksState.playingBook.book
                            book!!
                            store.dispatch(
                                DownloaderRequest.StartDownload(
                                    sku = book.activeProduct.sku
                                )
                            )
                        } else {
                            val book = activeBooksState.playingBook.book
                            // Turning the switch off while a download is running stops it.
                            // Otherwise the book's stored data is deleted, using a one-item id
                            // set.
                            if (book?.downloadState == DownloadState.DOWNLOADING) {
                                store.dispatch(DownloaderRequest.StopDownload())
                            } else {
                                // If no book is playing, nothing is dispatched.
                                activeBooksState.playingBook.book?.also { book ->
                                    val books = hashSetOf(book.id)
                                    store.dispatch(FileManagementRequest.DeleteAllSelectedBooksData(books))
                                }
                            }
                        }
                    },
                    trackListOnPress = { timeAndIndex ->
                        playerViewViewModel.playTrack(timeAndIndex)
                        navController.popBackStack()
                    },
                    bookmarkOnPress = { bookmark ->
                        if (activeBooksState.playingBook.bookmarkState.multiSelectionOpen) {
                            // While multi-selection is open, a tap only toggles that bookmark. It
                            // doesn't play it.
                            store.dispatch(ToggleBookmarkSelection(bookmark))
                        } else {
                            // The bookmark is cast to BookmarkDao, and the cast throws if it is
                            // any other type. Popping the stack then returns to the now-playing
                            // screen, where playback continues from the bookmark.
                            playerViewViewModel.playBookmark(bookmark as BookmarkDao)
                            navController.popBackStack()
                        }
                    },
                    bookmarkOnLongPress = { bookmark ->
                        store.dispatch(ToggleBookmarkSelection(bookmark))
                    },
                    onBackPressed = {
                        navController.popBackStack()
                        store.dispatch(ClearBookmarkSelection)
                    },
                    bookmarkCabBackPressed = {
                        store.dispatch(ClearBookmarkSelection)
                    },
                    bookmarkCabSelectAllPressed = {
                        store.dispatch(ToggleBookmarkSelectAll)
                    },
                    bookmarkDeleteSelectedPressed = {
                        store.dispatch(BookRequest.RemoveBookmarks())
                    },
                    deleteSingleBookmarkPressed = {
                        store.dispatch(BookRequest.RemoveBookmarks(listOf(it)))
                    },
                    onEditBookmarkNotePressed = {
                        store.dispatch(EditBookmark(Message.BookmarkAddNote(it.id, it.note)))
                    },
                )
            }
        }
        // The book-details destination is added by a shared builder. Its open-audiobook action
        // pops back to the previous entry in this graph.
        addLibraryBookAbout(
            navController = navController,
            openAudiobookView = { navController.popBackStack() }
        )


        // Review creation is added with the CreateReview leaf screen and the same controller, so
        // it stacks within the player graph.
        addCreateReview(
            navController = navController,
            leafScreen = LeafScreen.CreateReview,
        )
    }
}

/*
 * Renders a store browsing screen in which a scrollable tab row of categories and a horizontal
 * pager share one pager state, so each tab and page map to the same category. BrowseViewRoot draws
 * nothing until the category list reports FINISHED. Each page requests its category's books
 * through fetchCategoryBooks and hands off to BrowsView. BrowsView shows either a book grid or an
 * embedded about view for the category's book. BrowseGrid draws the grid with placeholder items
 * and a per-book menu, and OnBottomReached calls loadMore once the grid's last item is on screen.
 */
package com.dorvevia.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dorvevia.domain.book.model.GridBook
import com.dorvevia.domain.book.model.StoreCategoryDao
import com.dorvevia.domain.book.model.EmptyGridBook
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.StoreCategoryState
import com.dorvevia.ui.components.core.DropDownMenu
import com.dorvevia.ui.components.core.grid.GridItem
import com.dorvevia.ui.navigation.CreateBookAboutView
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.AddToWishlist
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.MenuItem
import com.dorvevia.ui.utils.RemoveFromWishlist
import com.dorvevia.ui.utils.Share
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BrowseViewRoot(
    storeCategories: StoreCategoryState,
    fetchCategoryBooks: (Int) -> Unit,
    loadMore: (Int) -> Unit,
    onMenuItemClick: (MenuItem, GridBook) -> Unit,
    onBookClick: (GridBook) -> Unit = { },
    openAudiobookView: () -> Unit,
    navController: NavController,
) {
    val categories = storeCategories.categories
    // The tab row and the pager both read this one state, so the highlighted tab follows pager
    // swipes and a tab click moves the pager.
    val pagerState = rememberPagerState()
    // animateScrollToPage suspends, and a tab's onClick is not a coroutine, so clicks launch in
    // this scope, which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()

    // Nothing is shown until the categories have finished loading
    if (storeCategories.loadingState == LoadingState.FINISHED) {
        Column(
            modifier = Modifier.background(DownpourTheme.colors.uiBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The indicator is offset with pagerTabIndicatorOffset so it slides along with the
            // pager's scroll position rather than jumping between tabs.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = DownpourTheme.colors.uiBackgroundDark,
                contentColor = DownpourTheme.colors.primary,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
                    )
                },
                tabs = {
                    categories.forEachIndexed { index, storeCategoryUI ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = {
                                Text(
                                    storeCategoryUI.label, color = DownpourTheme.colors.textInverse,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                        )
                    }
                }
            )

            // The page count is categories.size, so page index n shows the category of tab n.
            HorizontalPager(
                count = categories.size,
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                val ui = storeCategories.categories[page]
                // This call sits in the page's composable body, so it runs each time this page is
                // composed, not only when the page first appears.
                fetchCategoryBooks(ui.categoryId)
                BrowsView(
                    categoryData = ui,
                    loadMore = loadMore,
                    onMenuItemClick = onMenuItemClick,
                    onBookClick = onBookClick,
                    navController = navController,
                    openAudiobookView = openAudiobookView
                )
            }

        }
    }
}

@Composable
fun BrowsView(
    categoryData: StoreCategoryDao,
    loadMore: (Int) -> Unit,
    onMenuItemClick: (MenuItem, GridBook) -> Unit,
    onBookClick: (GridBook) -> Unit,
    navController: NavController,
    openAudiobookView: () -> Unit
) {
    // With no book set on the category, the page shows the book grid; otherwise it shows the about
    // view.
    if (categoryData.book == null) {
        // The loadMore lambda captures this category's id, so the grid can ask for more without
        // knowing which category it shows.
        BrowseGrid(
            categoryData.books,
            { onBookClick(it) },
            categoryData.loadingState,
            onMenuItemClick,
            { loadMore(categoryData.categoryId) }
        )
    } else {
        // This reads bookAbout.book rather than the book checked above, so if bookAbout.book is
        // null the page shows nothing.
        categoryData.bookAbout.book?.let { about ->
            CreateBookAboutView(
                about.title,
                categoryData.bookAbout,
                BSAContext.store,
                about.bookId,
                null,
                navController,
                false,
                AboutBookType.BROWSE_EMBEDDED,
                openAudiobookView,
                false,
                categoryData.categoryId
            )
        }
    }
}


@Composable
fun BrowseGrid(
    books: List<GridBook>,
    onItemClick: (GridBook) -> Unit,
    loadingState: LoadingState,
    onMenuItemClick: (MenuItem, GridBook) -> Unit,
    loadMore: () -> Unit
) {

    // The grid state is remembered here so that OnBottomReached below can read the same layout
    // info the grid uses.
    val listState = rememberLazyGridState()
    // Placeholder items are shown while there are no books yet
    val list = if (books.isEmpty()) List(7) { EmptyGridBook } else books

    // Adaptive columns fit as many columns of at least 150dp as the width allows. For example, a
    // 360dp width gives two 180dp columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 150.dp),
        state = listState
    ) {
        // Every item gets the same isLoading flag. The second menu entry is chosen per book,
        // offering removal only when the book is already in the wishlist.
        items(list) { item ->
            GridItem(
                item = item,
                onItemClick = onItemClick,
                dropDownMenu = {
                    DropDownMenu(
                        menuItems = listOf(
                            Share,
                            if (!item.inWishlist) AddToWishlist else RemoveFromWishlist
                        ),
                        modifier = Modifier.padding(top = 4.dp),
                        onClick = {
                            onMenuItemClick(it, item)
                        }
                    )
                },
                isLoading = loadingState == LoadingState.LOADING
            )
        }
    }

    // When there are no books, the list holds seven placeholders, and reaching their end can also
    // call loadMore.
    listState.OnBottomReached { loadMore() }
}

@Composable
fun LazyGridState.OnBottomReached(
    loadMore: () -> Unit
) {
    // True when the last item is visible or nothing has been laid out yet
    val shouldLoadMore = remember {
        // derivedStateOf recomputes whenever the grid's layout changes but notifies readers only
        // when the result flips. For example, with 20 items, a last visible index of 19 gives true
        // and 15 gives false.
        derivedStateOf {
            val lastVisibleItem =
                layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf true

            lastVisibleItem.index == layoutInfo.totalItemsCount - 1
        }
    }

    // The effect key is the remembered state object itself, so one collector runs for as long as
    // this composable stays in composition.
    LaunchedEffect(shouldLoadMore) {
        snapshotFlow { shouldLoadMore.value }
            .collect {
                // snapshotFlow skips repeated equal values, so loadMore runs on each change to
                // true, including the first emission, and not on every scroll frame.
                if (it) loadMore()
            }
    }
}

/*
 * Builds the app's Compose navigation graph: one root NavHost that holds a nested graph for each
 * bottom tab, each with its own start screen plus the book about and create review screens reached
 * from that tab. Every destination takes the shared store from BSAContext, turns a chosen slice of
 * AppState into Compose State with asState, and sends user actions back to the store as dispatched
 * requests. Book titles and the review type travel through routes as Base64 text and are decoded
 * here with decodeBase64. An AboutBookType, fixed when a graph is built, decides which slice of
 * state supplies book info and reviews, and CreateBookAboutView carries that same type forward
 * into the create review route.
 */
package com.dorvevia.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.dorvevia.db.StorageFilters
import com.dorvevia.domain.actions.ToggleLibrarySelection
import com.dorvevia.domain.actions.ToggleWishlistSelection
import com.dorvevia.domain.actions.UpdateActiveProduct
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.domain.book.purchase.PurchaseRequests
import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.book.requests.StoreRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.domain.book.state.ActiveBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.StoreCategoryState
import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.domain.user.request.UserRequest
import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.kracken.Store
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.player.PlayRequest
import com.dorvevia.player.toUri
import com.dorvevia.redux.AppState
import com.dorvevia.ui.components.SeriesList
import com.dorvevia.ui.components.core.BSAWebView
import com.dorvevia.ui.components.core.BackArrow
import com.dorvevia.ui.components.core.TopAppToolbar
import com.dorvevia.ui.screens.BrowseViewRoot
import com.dorvevia.ui.screens.LibraryFilterView
import com.dorvevia.ui.screens.LibraryView
import com.dorvevia.ui.screens.SearchViewHome
import com.dorvevia.ui.screens.WishListView
import com.dorvevia.ui.screens.account.AccountLoggedOutView
import com.dorvevia.ui.screens.account.AccountView
import com.dorvevia.ui.screens.account.CreateAccountView
import com.dorvevia.ui.screens.account.ResetPasswordView
import com.dorvevia.ui.screens.account.SettingsView
import com.dorvevia.ui.screens.account.SignInView
import com.dorvevia.ui.screens.account.UserStatView
import com.dorvevia.ui.screens.book.BookAbout
import com.dorvevia.ui.screens.book.CreateReviewView
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.BookInfo
import com.dorvevia.ui.utils.DeleteBook
import com.dorvevia.ui.utils.DownloadTitle
import com.dorvevia.ui.utils.MarkFinished
import com.dorvevia.ui.utils.MarkNotStarted
import com.dorvevia.ui.utils.MarkUnfinished
import com.dorvevia.ui.utils.RemoveFromWishlist
import com.dorvevia.ui.utils.StopDownload
import com.dorvevia.ui.utils.asState
import com.dorvevia.ui.viewmodel.PlayerViewViewModel
import com.dorvevia.utils.appVersion
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.text.Charsets

/**
 * Root-level NavHost for the composition application. This NavHost show only top level composable (i.e. from bottom tabs)
 * and parent NavHosts.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    playerViewViewModel: PlayerViewViewModel,
    openAudioBookSheet: () -> Unit,
) {
    // The Library graph is the start destination, so the app opens on the Library tab. Each add
    // call below registers one nested graph whose route is that tab's Screen route.
    NavHost(
        navController = navController,
        startDestination = Screen.Library.route,
        enterTransition = ScreenEnterTransition,
        exitTransition = ScreenExitTransition
    ) {
        addBrowseTopLevel(navController, openAudioBookSheet)
        addLibraryTopLevel(navController, playerViewViewModel, openAudioBookSheet)
        addWishlistTopLevel(navController, openAudioBookSheet)
        addSearchTopLevel(navController, openAudioBookSheet)
        addAccountTopLevel(navController)
    }
}

/**
 * Library tab graph. Unlike the other tabs it registers addLibraryBookAbout, whose route carries
 * an sku and a playerView flag instead of a bookId, and it also holds the library filter and
 * series filter screens.
 */
private fun NavGraphBuilder.addLibraryTopLevel(
    navController: NavHostController,
    playerViewViewModel: PlayerViewViewModel,
    openAudiobookView: () -> Unit,
) {
    navigation(
        route = Screen.Library.route,
        startDestination = LeafScreen.Library.route
    ) {
        addLibrary(navController, playerViewViewModel, openAudiobookView)
        addLibraryBookAbout(navController, openAudiobookView)
        addLibraryFilters(navController)
        addLibrarySeriesFilter(navController)
        // The Library review leaf is LeafScreen.CreateReview, which CreateBookAboutView also
        // targets for the PLAYING type.
        addCreateReview(navController, LeafScreen.CreateReview)
    }
}

/**
 * Wishlist tab graph. Its about screen is registered with AboutBookType.WISHLIST, so book info is
 * read from state.wishlist.
 */
private fun NavGraphBuilder.addWishlistTopLevel(
    navController: NavHostController,
    openAudiobookView: () -> Unit,
) {
    navigation(
        route = Screen.Wishlist.route,
        startDestination = LeafScreen.Wishlist.route
    ) {
        addWishlist(navController)
        addBookAbout(
            navController = navController,
            leafScreen = LeafScreen.WishlistBookAbout,
            aboutBookType = AboutBookType.WISHLIST,
            openAudiobookView = openAudiobookView
        )
        addCreateReview(navController, LeafScreen.WishlistCreateReview)
    }
}

/**
 * Browse tab graph. Its about screen uses AboutBookType.BROWSE and reads book info from
 * state.storeCategories.
 */
private fun NavGraphBuilder.addBrowseTopLevel(
    navController: NavHostController,
    openAudiobookView: () -> Unit
) {
    navigation(
        route = Screen.Browse.route,
        startDestination = LeafScreen.Browse.route
    ) {
        addBrowse(navController, openAudiobookView)
        addBookAbout(
            navController = navController,
            leafScreen = LeafScreen.BrowsBookAbout,
            aboutBookType = AboutBookType.BROWSE,
            openAudiobookView = openAudiobookView
        )
        addCreateReview(navController, LeafScreen.BrowseCreateReview)
    }
}

/**
 * Search tab graph. Its about screen uses AboutBookType.SEARCH and reads book info from
 * state.searchResults.
 */
private fun NavGraphBuilder.addSearchTopLevel(
    navController: NavHostController,
    openAudiobookView: () -> Unit
) {
    navigation(
        route = Screen.Search.route,
        startDestination = LeafScreen.Search.route
    ) {
        addSearch(navController)
        addBookAbout(
            navController = navController,
            leafScreen = LeafScreen.SearchBookAbout,
            aboutBookType = AboutBookType.SEARCH,
            openAudiobookView = openAudiobookView
        )
        addCreateReview(navController, LeafScreen.SearchCreateReview)
    }
}

/**
 * Account tab graph. It holds no book screens, and the NavController goes only to the screens that
 * navigate onward.
 */
private fun NavGraphBuilder.addAccountTopLevel(
    navController: NavHostController,
) {
    navigation(
        route = Screen.Account.route,
        startDestination = LeafScreen.Account.route
    ) {
        addAccount(navController)
        addSettings(navController)
        addCreateAccount()
        addResetPassword()
        addSignInView(navController)
        addPrivacyPolicyWebView()
        addTermsOfServiceWebView()
        addUserStatsView()
    }
}

private fun NavGraphBuilder.addLibrary(
    navController: NavController,
    playerViewViewModel: PlayerViewViewModel,
    openAudiobookView: () -> Unit
) {
    composable(LeafScreen.Library.route) {
        val store = BSAContext.store
        // The library slice is watched so that both the list and the multi-selection flag read in
        // onItemClick follow the store.
        val libraryBState = store.asState({ it.select { state -> state.userLibrary } }, BSAContext.store.state.userLibrary)
        val audioService = BSAContext.audioService
        val keyboard = LocalSoftwareKeyboardController.current
        // Delegated with by, so each recomposition reads the latest playMeta value. Its global
        // play progress is handed to the list.
        val progress by playerViewViewModel.playMeta.collectAsState()
        // Pull to refresh re-fetches the library with the last filter config copied and
        // isUserRefresh set, so the current filters are kept.
        LibraryView(
            bookPlayProgress = progress.getGlobalPlayProgress(),
            onItemClick = { book ->
                // In multi-select mode a tap toggles the book's selection instead of opening it.
                if (libraryBState.value.multiSelectionOpen) {
                    store.dispatch(ToggleLibrarySelection(book))
                } else {
                    // Opening passes the keyboard controller so the soft keyboard is hidden before
                    // the book is prepared.
                    book.openBook(openAudiobookView, audioService, keyboard)
                }
            },
            onItemLongClick = { book -> store.dispatch(ToggleLibrarySelection(book)) },
            libraryState = libraryBState.value,
            onLibraryRefresh = {
                store.dispatch(
                    BookRequest.FetchUserLibrary(
                        libraryFilters = store.state.userLibrary.lastFilterConfig.copy(isUserRefresh = true)
                    )
                )
            },
            onMenuItemClick = { menuItem, book ->
                when (menuItem) {
                    // BookInfo opens the Library about screen, keyed by the title and the active
                    // product's sku rather than the book id.
                    BookInfo -> navController.navigate(
                        LeafScreen.LibraryBookAbout.createRoute(title = book.title, sku = book.activeProduct.sku)
                    )
                    // MarkFinished and MarkUnfinished send the same request with true or false.
                    // Each menu action wraps this single book's id in a one-element set.
                    MarkFinished -> store.dispatch(BookRequest.MarkBookFinished(hashSetOf(book.id), true))
                    MarkUnfinished -> store.dispatch(BookRequest.MarkBookFinished(hashSetOf(book.id), false))
                    MarkNotStarted -> store.dispatch(BookRequest.MarkBookNotStarted(hashSetOf(book.id)))
                    // Downloads start from the active product's sku. StopDownload is dispatched
                    // without naming this book.
                    DownloadTitle -> store.dispatch(DownloaderRequest.StartDownload(sku = book.activeProduct.sku))
                    StopDownload -> store.dispatch(DownloaderRequest.StopDownload())
                    // Delete reuses the request for selected books, given a set holding only this
                    // book's id.
                    DeleteBook -> store.dispatch(FileManagementRequest.DeleteAllSelectedBooksData(hashSetOf(book.id)))
                    else -> Unit
                }
            },
        )
    }
}

private fun NavGraphBuilder.addWishlist(navController: NavController) {
    composable(LeafScreen.Wishlist.route) {
        val store = BSAContext.store
        val wishlistState = store.asState({ it.select { state -> state.wishlist } }, BSAContext.store.state.wishlist)
        // The key is a constant, so the effect runs once each time this destination enters
        // composition and is not restarted by recomposition.
        LaunchedEffect(key1 = "fetch-wishlist") {
            fetchWishlistIfNeeded(store)
        }
        // The click handler is given the State object itself, not a snapshot of its value.
        WishListView(
            wishlistState = wishlistState.value,
            onItemClick = WishlistBookClickHandler(
                wishlistState = wishlistState,
                store = store,
                navController = navController
            ),
            onItemLongClick = { book -> store.dispatch(ToggleWishlistSelection(book)) },
            onMenuItemClick = { menuItem, book ->
                when (menuItem) {
                    // Wishlist about routes are keyed by bookId, matching the bookId argument
                    // declared in addBookAbout.
                    BookInfo -> navController.navigate(
                        LeafScreen.WishlistBookAbout.createRoute(book.title, book.bookId)
                    )
                    // Removal sends a one-element list holding this book's id.
                    RemoveFromWishlist -> store.dispatch(WishlistRequest.RemoveWishlistItems(listOf(book.bookId)))
                    else -> Unit
                }
            }
        )
    }
}

private fun NavGraphBuilder.addBrowse(navController: NavController, openAudiobookView: () -> Unit) {
    composable(LeafScreen.Browse.route) {
        val store = BSAContext.store
        // Store categories are requested once each time the Browse screen enters composition.
        LaunchedEffect(key1 = "fetch-store-categories") { store.dispatch(StoreRequest.FetchStoreCategories()) }
        val storeState = store.asState({ it.select { state -> state.storeCategories } }, store.state.storeCategories)
        // loadMore asks for the page after the category's current one. A category on page 3
        // requests page 4, and an index missing from the list counts as page 0, so it requests
        // page 1. Book clicks open the Browse about screen by bookId.
        BrowseViewRoot(
            storeCategories = storeState.value,
            fetchCategoryBooks = browseCategoryChanged(storeState, store),
            loadMore = { categoryId ->
                val page = storeState.value.categories.getOrNull(categoryId)?.page ?: 0
                store.dispatch(StoreRequest.FetchStoreCategoryData(categoryId, page + 1))
            },
            onMenuItemClick = SearchBookMenuActionHandler(store),
            onBookClick = { book ->
                navController.navigate(LeafScreen.BrowsBookAbout.createRoute(book.title, book.bookId))
            },
            openAudiobookView = openAudiobookView,
            navController = navController
        )
    }
}

/**
 * The pager asks for the shown category's books on every recomposition: the first page is
 * requested once, until the category has loaded, so a category a flush has emptied is asked for
 * again. Category 0 is requested by FetchStoreCategories.
 */
@Composable
private fun browseCategoryChanged(storeState: State<StoreCategoryState>, store: Store<AppState>): (Int) -> Unit {
    // remember keeps the set across recompositions of this destination. It starts with 0 so the
    // first category is not requested a second time here.
    val requested = remember { mutableSetOf(0) }
    return { categoryId ->
        if (storeState.value.categories[categoryId].loadingState == LoadingState.FINISHED) {
            requested.remove(categoryId)
        } else if (requested.add(categoryId)) {
            store.dispatch(StoreRequest.FetchStoreCategoryData(categoryId))
        }
    }
}

private fun NavGraphBuilder.addSearch(navController: NavController) {
    composable(LeafScreen.Search.route) {
        val store = BSAContext.store
        // Search results are watched through SearchResultsSubscription, and the State object, not
        // its value, goes to the view.
        val searchResults = store.asState(SearchResultsSubscription, store.state.searchResults)
        SearchViewHome(
            searchFor = SearchTermSubmitHandler(store),
            searchResults = searchResults,
            onMenuItemClick = SearchBookMenuActionHandler(store),
            openBookAbout = SearchBookClickHandler(navController),
            goBackToLibraryView = PopSearchBackStack(navController)
        )
    }
}

private fun NavGraphBuilder.addAccount(navController: NavController) {
    composable(
        route = LeafScreen.Account.route,
        enterTransition = ScreenEnterTransition,
        exitTransition = ScreenExitTransition
    ) {
        val store = BSAContext.store
        val currentUser = store.asState(SelectUserStateSubscription, store.state.userState).value.currentUser
        // A missing user and a demo account both get the logged out view with links to sign in and
        // create an account. Only a signed in, non-demo user sees AccountView, where logout
        // dispatches LogUserOut.
        if (currentUser == null || currentUser.isDemoAccount) {
            AccountLoggedOutView(
                openSignIn = { navController.navigate(LeafScreen.SignIn.route) },
                openCreateAccount = { navController.navigate(LeafScreen.CreateAccount.route) }
            )
        } else {
            AccountView(
                user = currentUser,
                onLogoutPressed = { store.dispatch(UserRequest.LogUserOut()) }
            )
        }
    }
}

private fun NavGraphBuilder.addSignInView(navController: NavController) {
    composable(
        route = LeafScreen.SignIn.route,
        enterTransition = ScreenEnterTransition,
        exitTransition = ScreenExitTransition
    ) {
        val store = BSAContext.store
        val state = store.asState(SelectSignInUserStateSubscription, store.state.userState)
        // The sign in form shows busy while userState.status is LOADING.
        SignInView(
            isLoading = state.value.status == LoadingState.LOADING,
            onSignInPressed = DispatchLogin(store),
            openResetPassword = NavigateToResetPassword(navController)
        )
    }
}

private fun NavGraphBuilder.addResetPassword() {
    composable(
        route = LeafScreen.ResetPassword.route,
        enterTransition = ResetPasswordEnterTransition,
        exitTransition = ResetPasswordExitTransition
    ) {
        // The view shows busy while userState.status is LOADING, and the entered email is
        // dispatched unchanged in UserRequest.ResetPassword.
        val store = BSAContext.store
        val userState by store.asState(
            { subscription -> subscription.select { it.userState } },
            store.state.userState,
        )
        ResetPasswordView(
            userState.status == LoadingState.LOADING,
            { email ->
                store.dispatch(UserRequest.ResetPassword(email))
            },
        )
    }
}

private fun NavGraphBuilder.addCreateAccount() {
    composable(
        route = LeafScreen.CreateAccount.route,
        enterTransition = ScreenEnterTransition,
        exitTransition = ScreenExitTransition
    ) {
        val store = BSAContext.store
        val userState by store.asState(
            { subscription -> subscription.select { it.userState } },
            store.state.userState,
        )
        // The form shows busy while userState.status is LOADING. The five fields, including the
        // password confirmation, go into CreateUserAccount unchanged and in the same order.
        CreateAccountView(
            userState.status == LoadingState.LOADING,
            { firstName, lastName, email, password, confirmPassword ->
                store.dispatch(
                    UserRequest.CreateUserAccount(
                        firstName,
                        lastName,
                        email,
                        password,
                        confirmPassword,
                    ),
                )
            },
        )
    }
}

private fun NavGraphBuilder.addUserStatsView() {
    composable(route = LeafScreen.UserStats.route) {
        val store = BSAContext.store
        val userState by store.asState(
            { subscription -> subscription.select { it.userState } },
            store.state.userState,
        )
        // Play time stats are fetched once each time the screen enters composition, and
        // UserStatView shows userState.userPlayTimeStats as it updates.
        LaunchedEffect(key1 = "fetch-user-play-time-stats") {
            fetchUserPlayTimeStats(store)
        }
        UserStatView(
            userState.userPlayTimeStats,
        )
    }
}

private fun NavGraphBuilder.addPrivacyPolicyWebView() {
    // A static web page that needs no store state.
    composable(route = LeafScreen.PrivacyPolicy.route) {
        BSAWebView(url = "https://app.audiobooks.example/v2/privacy/")
    }
}

private fun NavGraphBuilder.addTermsOfServiceWebView() {
    composable(route = LeafScreen.TermsOfService.route) {
        BSAWebView(url = "https://app.audiobooks.example/v2/tos/")
    }
}

private fun NavGraphBuilder.addSettings(navController: NavController) {
    composable(route = LeafScreen.Settings.route) {
        val store = BSAContext.store
        val state = store.asState(SelectUserStateSubscription, store.state.userState)
        val context = LocalContext.current
        // Fallback settings user with BOOKMARK lock screen control, used while no user is signed
        // in. It is rebuilt on each recomposition.
        val defaultSettings = CurrentUserState(
            id = "0",
            userName = "",
            activeBookId = null,
            lockScreenControl = LockScreenControl.BOOKMARK
        )
        // With no user, the defaults apply and isDemoAccount is true, so the settings view treats
        // a signed out user like a demo account.
        SettingsView(
            userSettings = state.value.currentUser ?: defaultSettings,
            isDemoAccount = state.value.currentUser?.isDemoAccount ?: true,
            appVersion = context.appVersion,
            onSettingsChange = DispatchPreferencesUpdate(store),
            onFaqClick = OpenFaqUrl(context),
            onEmailFeedbackClick = SendSupportEmail(context),
            onTermsOfServiceClick = NavigateToTermsOfService(navController),
            onPrivacyPolicy = NavigateToPrivacyPolicy(navController),
            onFacebookClick = OpenFacebookUrl(context),
            onTwitterClick = OpenTwitterUrl(context),
            onDeleteAccountClick = DeleteAccount(store),
            onUserStatsClick = NavigateToUserStats(navController)
        )
    }
}

/**
 * Library tab nested graph entities
 */
fun NavGraphBuilder.addLibraryBookAbout(
    navController: NavController,
    openAudiobookView: () -> Unit
) {
    // The Library about route declares three arguments: sku, title and playerView.
    composable(
        route = LeafScreen.LibraryBookAbout.route,
        arguments = listOf(
            navArgument("sku") { type = NavType.StringType },
            navArgument("title") { type = NavType.StringType },
            navArgument("playerView") { type = NavType.BoolType }

        )
    ) { navBackStackEntry ->
        val sku = navBackStackEntry.arguments!!.getString("sku")!!
        // The title arrives Base64 encoded in the route. It is decoded and shown in the toolbar
        // until the book's own title loads.
        val title = navBackStackEntry.arguments!!.getString("title")!!.decodeBase64()
        // playerView is true when the screen is opened from the player. It switches the watched
        // slice to activeBooks.playingBook and the fetch and view type to PLAYING; otherwise
        // userLibrary.bookInfo and LIBRARY are used.
        val isPlayerView = navBackStackEntry.arguments!!.getBoolean("playerView")
        val store = BSAContext.store
        val state = if (isPlayerView) {
            store.asState({ it.select { state -> state.activeBooks.playingBook } }, store.state.activeBooks.playingBook)
        } else {
            store.asState({ it.select { state -> state.userLibrary.bookInfo } }, store.state.userLibrary.bookInfo)
        }
        // The effect key uses the sku with its first two characters dropped, the same form
        // CreateBookAboutView derives as the bookId. The fetch itself sends the full sku.
        LaunchedEffect(key1 = "fetch-book-about-${sku.drop(2)}") {
            store.dispatch(
                BookRequest.FetchBookAbout(
                    sku = sku,
                    aboutBookType = if (isPlayerView) AboutBookType.PLAYING else AboutBookType.LIBRARY
                )
            )
        }
        // Only the sku is passed, so bookId stays null and any review route takes its id from the
        // sku.
        CreateBookAboutView(
            title = title,
            bookInfo = state.value,
            isShowingFromPlayerView = isPlayerView,
            store = store,
            sku = sku,
            navController = navController,
            aboutBookType = if (isPlayerView) AboutBookType.PLAYING else AboutBookType.LIBRARY,
            openAudiobookView = openAudiobookView
        )
    }
}

/**
 * Book about composable nested graph entities, routes for a bookId is the same for Browse, Wishlist and Search, but the state is
 * different for the routes, so we take the AboutBookType to determine what kind of state we need for this route.
 */

fun NavGraphBuilder.addBookAbout(
    navController: NavController,
    leafScreen: LeafScreen,
    aboutBookType: AboutBookType,
    openAudiobookView: () -> Unit,
) {
    composable(
        route = leafScreen.route,
        arguments = listOf(
            navArgument("bookId") { type = NavType.StringType },
            navArgument("title") { type = NavType.StringType }
        )
    ) { navBackStackEntry ->
        val bookId = navBackStackEntry.arguments!!.getString("bookId")!!
        // The title is decoded from its Base64 route form, as on the Library about screen.
        val title = navBackStackEntry.arguments!!.getString("title")!!.decodeBase64()
        val store = BSAContext.store
        // Each AboutBookType maps to the slice of AppState that holds book info for the place the
        // book was opened from.
        val bookInfo =  when (aboutBookType) {
            AboutBookType.BROWSE -> {
                store.asState(
                    { it.select { state -> state.storeCategories.bookInfo } },
                    store.state.storeCategories.bookInfo
                )
            }
            // BROWSE_EMBEDDED is never registered through this function, and reaching this branch
            // throws.
            AboutBookType.BROWSE_EMBEDDED -> {
                throw IllegalStateException("BROWSE_EMBEDDED shouldn't happen here")
            }
            AboutBookType.WISHLIST -> {
                store.asState(
                    { it.select { state -> state.wishlist.bookInfo } },
                    store.state.wishlist.bookInfo
                )
            }
            AboutBookType.SEARCH -> {
                store.asState(
                    { it.select { state -> state.searchResults.bookInfo } },
                    store.state.searchResults.bookInfo
                )
            }
            AboutBookType.LIBRARY -> {
                store.asState(
                    { it.select { state -> state.userLibrary.bookInfo } },
                    store.state.userLibrary.bookInfo
                )
            }
            // PLAYING reads activeBooks.playingBook, the same slice the Library about screen uses
            // in player view.
            AboutBookType.PLAYING -> {
                store.asState(
                    { it.select { state -> state.activeBooks.playingBook } },
                    store.state.activeBooks.playingBook
                )
            }
        }

        // The key holds both bookId and type, so the same book opened from two tabs is fetched
        // separately for each.
        LaunchedEffect(key1 = "fetch-book-about-${bookId}-${aboutBookType}") {
            store.dispatch(BookRequest.FetchBookAbout(bookId = bookId, aboutBookType = aboutBookType))
        }

        // Passes bookId and no sku, and this route is never shown as the player view.
        CreateBookAboutView(
            title = title,
            bookInfo = bookInfo.value,
            store = store,
            bookId = bookId,
            navController = navController,
            aboutBookType = aboutBookType,
            openAudiobookView = openAudiobookView,
            isShowingFromPlayerView = false
        )
    }
}

/**
 * Shared body of every book about screen: an optional toolbar above BookAbout, with each button
 * turned into a store dispatch or a navigation call. The review button needs either bookId or sku
 * to be non-null, since the id falls back to the sku with its first two characters dropped.
 * categoryId defaults to -1 and is only forwarded into review routes. Purchases send the loaded
 * book, and playing a sample loads it into the sample player and then toggles play or pause.
 */
@Composable
fun CreateBookAboutView(
    title: String,
    bookInfo: ActiveBook,
    store: Store<AppState>,
    bookId: String? = null,
    sku: String? = null,
    navController: NavController,
    showTopNav: Boolean = true,
    aboutBookType: AboutBookType,
    openAudiobookView: () -> Unit,
    isShowingFromPlayerView: Boolean,
    categoryId: Int = -1,
) {
    // Starts as the route title and is replaced by the loaded book's title once bookInfo.book has
    // one.
    var toolbarTitle = title

    val audioService = BSAContext.audioService
    // The sample player is separate from the audio service. Its isPlaying flow is collected so the
    // sample control follows playback.
    val samplePlayer = BSAContext.samplePlayer


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTopNav) {
            if (bookInfo.book?.title != null) {
                toolbarTitle = bookInfo.book!!.title
            }
            // Back pops one entry from the NavController.
            TopAppToolbar(
                title = toolbarTitle,
                showBackArrow = true,
                backIcon = { BackArrow() },
                onBackClick = { navController.popBackStack() }
            )
        }
        BookAbout(
            bookInfoState = bookInfo,
            isSamplePlaying = samplePlayer.isPlaying().collectAsState().value,
            openCreateReview = {
                when (aboutBookType) {
                    // Each type navigates to the review leaf registered in the same tab graph as
                    // this about screen and passes the type on, so the review screen reads from
                    // the matching slice.
                    AboutBookType.BROWSE -> navController.navigate(
                        route = LeafScreen.BrowseCreateReview.createRoute(
                            bookTitle = bookInfo.book!!.title,
                            bookId = bookId ?: sku!!.drop(2),
                            aboutBookType = aboutBookType,
                            categoryId = categoryId
                        )
                    )

                    AboutBookType.WISHLIST -> navController.navigate(
                        route = LeafScreen.WishlistCreateReview.createRoute(
                            bookTitle = bookInfo.book!!.title,
                            bookId = bookId ?: sku!!.drop(2),
                            aboutBookType = aboutBookType,
                            categoryId = categoryId
                        )
                    )

                    // LIBRARY and PLAYING both use LeafScreen.CreateReview in the Library graph,
                    // told apart only by the type passed in the route.
                    AboutBookType.LIBRARY -> navController.navigate(
                        route = LeafScreen.CreateReview.createRoute(
                            bookTitle = bookInfo.book!!.title,
                            bookId = bookId ?: sku!!.drop(2),
                            aboutBookType = aboutBookType,
                            categoryId = categoryId
                        )
                    )

                    AboutBookType.SEARCH -> navController.navigate(
                        route = LeafScreen.SearchCreateReview.createRoute(
                            bookTitle = bookInfo.book!!.title,
                            bookId = bookId ?: sku!!.drop(2),
                            aboutBookType = aboutBookType,
                            categoryId = categoryId
                        )
                    )

                    AboutBookType.PLAYING -> navController.navigate(
                        route = LeafScreen.CreateReview.createRoute(
                            bookTitle = bookInfo.book!!.title,
                            bookId = bookId ?: sku!!.drop(2),
                            aboutBookType = aboutBookType,
                            categoryId = categoryId
                        )
                    )

                    // BROWSE_EMBEDDED opens no review screen from here.
                    AboutBookType.BROWSE_EMBEDDED -> {}
                }
            },
            onProductSelected = { product ->
                store.dispatch(
                    action = UpdateActiveProduct(
                        product = product,
                        aboutBookType = aboutBookType
                    )
                )
            },
            onOpenProductClick = { _ -> (bookInfo.book!! as LibraryBook).openBook(openAudiobookView, audioService) },
            onWishlistButtonClick = { state ->
                if (!state.inWishlist) {
                    // The wishlist button toggles. When the book is not in the wishlist it is
                    // added by bookId; otherwise it is removed by sending that same bookId in the
                    // skus list.
                    store.dispatch(WishlistRequest.AddWishlistItem(bookId = state.bookId))
                } else {
                    store.dispatch(
                        WishlistRequest.RemoveWishlistItems(
                            skus = listOf(state.bookId)
                        )
                    )
                }
            },
            onPurchaseWithCreditsButtonClicked = {
                store.dispatch(
                    PurchaseRequests.PurchaseWithCredits(
                        bookInfo.book!!
                    )
                )
            },
            onInAppPurchaseButtonClicked = {
                store.dispatch(
                    PurchaseRequests.PurchaseBookWithPlatformPay(
                        bookInfo.book!!
                    )
                )
            },
            isShowingFromPlayerView = isShowingFromPlayerView,
            loadAndPlaySample = {
                samplePlayer.load(it)
                samplePlayer.playPause()
            }
        )
    }
}

private fun NavGraphBuilder.addLibrarySeriesFilter(navController: NavController) {
    composable(
        route = LeafScreen.LibrarySeriesFilter.route
    ) {
        val store = BSAContext.store

        // Series names come from the user library. The filter State and navController go to the
        // selection handler together with the store.
        val seriesList = store.asState(LibrarySeriesNamesSubscription, store.state.userLibrary.seriesNames)
        val filterState = store.asState(
            LibrarySeriesFilterStateSelector,
            store.state.userLibrary.lastFilterConfig
        )
        SeriesList(
            libraryFilterState = seriesList.value,
            applySeriesFilterToLibrary = LibrarySeriesNameSelected(
                store = store,
                libraryFilterState = filterState,
                navController = navController
            )
        )
    }
}

private fun NavGraphBuilder.addLibraryFilters(navController: NavController) {
    composable(
        route = LeafScreen.LibraryFilters.route
    ) {
        val store = BSAContext.store
        val filterState = store.asState(
            LibraryFilterStateSelector,
            store.state.userLibrary.lastFilterConfig
        )
        val maxRuntime =
            store.asState(MaxLibraryRuntimeSubscription, store.state.userLibrary.maxLibraryRuntime)

        // The key includes the hash of allUserBooks, so the longest book length and series list
        // are fetched on each entry and again whenever that collection's hash changes while the
        // screen is composed.
        LaunchedEffect(key1 = "fetch-library-filter-additions-${store.state.userLibrary.allUserBooks.hashCode()}") {
            store.dispatch(BookRequest.FetchLongestBookLength())
            store.dispatch(BookRequest.FetchLibraryBookSeries())
        }
        // A stored title option carries a StorageFilters in extra. It is copied into the current
        // filter config and the library is fetched again, so the other filters are kept.
        LibraryFilterView(
            libraryFilters = filterState.value,
            maxLibraryRuntime = maxRuntime.value,
            onStoredTitleItemClick = { option ->
                store.dispatch(
                    BookRequest.FetchUserLibrary(
                        libraryFilters = filterState.value.copy(storageFilter = option.extra as StorageFilters)
                    )
                )
            },
            onProgressDialogItemClick = LibraryFilterProgressSelection(store, filterState),
            confirmRunTimeFilter = LibraryFilterRuntimeSelection(store, filterState),
            onSeriesListClick = OpenLibrarySeriesFilter(navController)
        )
    }
}

fun NavGraphBuilder.addCreateReview(
    navController: NavController,
    leafScreen: LeafScreen
) {
    composable(
        route = leafScreen.route,
        arguments = listOf(
            navArgument("bookId") { type = NavType.StringType },
            navArgument("bookTitle") { type = NavType.StringType },
            navArgument("aboutBookType") { type = NavType.StringType },
            navArgument("categoryId") { type = NavType.IntType }
        )
    ) { backStackEntry ->
        val bookId = backStackEntry.arguments!!.getString("bookId")!!
        // The title is decoded from its Base64 route form.
        val bookTitle = backStackEntry.arguments!!.getString("bookTitle")!!.decodeBase64()
        // The type travels as the Base64 text of an enum constant name. valueOf throws
        // IllegalArgumentException if the decoded text names no constant.
        val aboutBookType =
            backStackEntry.arguments!!
                .getString("aboutBookType")!!
                .decodeBase64()
                .let { AboutBookType.valueOf(it) }
        // categoryId is read only by the BROWSE_EMBEDDED branch, where it indexes
        // storeCategories.categories.
        val categoryId = backStackEntry.arguments!!.getInt("categoryId")
        val store = BSAContext.store
        // Reviews are read from the part of the state the book screen was opened from
        val reviewsState =
            when (aboutBookType) {
                AboutBookType.BROWSE -> {
                    store.asState(
                        { subscription ->
                            subscription.select { appState -> appState.storeCategories.bookInfo.customerReviews }
                        },
                        store.state.storeCategories.bookInfo.customerReviews,
                    )
                }

                AboutBookType.WISHLIST -> {
                    store.asState(
                        { subscription ->
                            subscription.select { appState -> appState.wishlist.bookInfo.customerReviews }
                        },
                        store.state.wishlist.bookInfo.customerReviews,
                    )
                }

                AboutBookType.LIBRARY -> {
                    store.asState(
                        { subscription ->
                            subscription.select { appState -> appState.userLibrary.bookInfo.customerReviews }
                        },
                        store.state.userLibrary.bookInfo.customerReviews,
                    )
                }

                AboutBookType.SEARCH -> {
                    store.asState(
                        { subscription ->
                            subscription.select { appState -> appState.searchResults.bookInfo.customerReviews }
                        },
                        store.state.searchResults.bookInfo.customerReviews,
                    )
                }

                AboutBookType.PLAYING -> {
                    store.asState(
                        { subscription ->
                            subscription.select { appState -> appState.activeBooks.playingBook.customerReviews }
                        },
                        store.state.activeBooks.playingBook.customerReviews,
                    )
                }

                // BROWSE_EMBEDDED reads reviews from the bookAbout of the category at categoryId
                // rather than from a shared bookInfo.
                AboutBookType.BROWSE_EMBEDDED -> {
                    store.asState(
                        { subscription ->
                            subscription.select { appState ->
                                appState.storeCategories.categories[categoryId].bookAbout.customerReviews
                            }
                        },
                        store.state.storeCategories.categories[categoryId].bookAbout.customerReviews,
                    )
                }
            }
        // The user's own review, if there is one, prefills the form; it is null when they have
        // none.
        val review = reviewsState.value.reviews.firstOrNull { r -> r.isMine }
        // Submission sends the bookId, the decoded title, the new review and the type, and the
        // form's busy flag comes from isMyReviewSubmitting.
        CreateReviewView(
            review,
            reviewsState.value.isMyReviewSubmitting,
            { newReview ->
                store.dispatch(
                    BookRequest.SubmitUserReview(
                        bookId,
                        bookTitle,
                        newReview,
                        aboutBookType,
                    ),
                )
            },
        )
    }
}

private fun LibraryBook.openBook(
    openAudiobookView: () -> Unit,
    audioService: AudioServiceConnector,
    softwareKeyboardController: SoftwareKeyboardController? = null
) {
    // Callers without a keyboard controller, such as the about screen, skip hiding it.
    softwareKeyboardController?.hide()
    // With autoPlay false, the book is prepared in the audio service through its transport
    // controls but not started. No extras bundle is passed.
    val uri = PlayRequest(
        id = activeProduct.sku,
        autoPlay = false
    ).toUri()
    audioService.transportControls.prepareFromUri(uri, null)
    // Preorders are prepared but the player view is not opened
    if (!activeProduct.isPreorder) openAudiobookView()
}

/**
 * Reverses encodeBase64. Kotlin's Base64 decoder throws IllegalArgumentException on text that is
 * not valid Base64.
 */
fun String.decodeBase64(): String {
    return Base64.decode(this).toString(Charsets.UTF_8)
}

/**
 * Encodes the UTF-8 bytes with the default Base64 alphabet and padding; for example, "Hi" becomes
 * "SGk=".
 */
fun String.encodeBase64(): String {
    return Base64.encode(this.toByteArray(Charsets.UTF_8))
}

/*
 * Builds the app's root Compose screen: a bottom-sheet scaffold whose sheet holds the player view,
 * with a toolbar, a bottom navigation bar, a persistent play bar and the main navigation content.
 * A single NavHostController, remembered in App, is shared by the message handler, toolbar, bottom
 * bar, main navigation and the login subscriber. The scaffold state comes from
 * PersistentBarViewModel's state flow, so the back handler, the play bar and the
 * openAudioBookSheet callback all act on the same bottom sheet. Two side effects sit around the
 * UI: a destination listener pauses the sample player, and a store subscription moves to the
 * library when a different user logs in.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.dorvevia.ui

import androidx.compose.material.ExperimentalMaterialApi
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.dorvevia.domain.user.state.UserState
import com.dorvevia.kracken.StoreSubscriber
import com.dorvevia.player.SamplePlayer
import com.dorvevia.redux.middleware.AnalyticsService
import com.dorvevia.ui.components.PersistentPlayBar
import com.dorvevia.ui.components.core.BSABottomSheetScaffold
import com.dorvevia.ui.components.core.BSABottomSheetScaffoldState
import com.dorvevia.ui.components.core.BSABottomNavBar
import com.dorvevia.ui.components.core.currentLeafScreenAsState
import com.dorvevia.ui.components.core.currentScreenAsState
import com.dorvevia.ui.navigation.AppNavigation
import com.dorvevia.ui.navigation.AppToolbarManager
import com.dorvevia.ui.navigation.AppMessageHandler
import com.dorvevia.ui.navigation.LeafScreen
import com.dorvevia.ui.navigation.PlayerViewNavigation
import com.dorvevia.ui.navigation.Screen
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.viewmodel.PersistentBarViewModel
import com.dorvevia.ui.viewmodel.PlayerViewViewModel
import kotlinx.coroutines.launch

/**
 * Despite its name, the listener runs on every destination change, whatever screen is left, and
 * only acts when isPlaying() currently reports true.
 */
fun NavHostController.pauseSampleOnNavigateAwayFromBookAbout(samplePlayer: SamplePlayer) {
    addOnDestinationChangedListener { _: NavController, _: NavDestination, _: Bundle? ->
        // pause a playing sample whenever the destination changes
        if (samplePlayer.isPlaying().value) {
            samplePlayer.pause()
        }
    }
}

@Composable
fun App(
    persistentBarViewModel: PersistentBarViewModel,
    playerViewViewModel: PlayerViewViewModel,
    messageHandler: MessageHandlerImp
) {
    val navController: NavHostController = rememberNavController()
    val coroutineScope = rememberCoroutineScope()
    val samplePlayer = BSAContext.samplePlayer
    // The effect is keyed on the remembered controller, so recomposition does not register another
    // listener; it runs again only if App leaves and re-enters composition.
    LaunchedEffect(navController) {
        navController.pauseSampleOnNavigateAwayFromBookAbout(samplePlayer)
    }

    // handle app-wide messages
    AppMessageHandler(messageHandler, persistentBarViewModel, navController)
    // make back press collapse the now playing view
    handleBackPressInNowplayingView(persistentBarViewModel)

    val analytics: AnalyticsService = BSAContext.analytics
    // collectAsState makes App recompose whenever the view model emits a new scaffold state, which
    // is then handed to the scaffold below.
    val scaffoldState: BSABottomSheetScaffoldState = persistentBarViewModel.state.collectAsState().value

    BSABottomSheetScaffold(
        sheetContent = {
            PlayerViewNavigation(
                playerViewViewModel = playerViewViewModel,
                persistentBarViewModel = persistentBarViewModel
            )
        },
        scaffoldState = scaffoldState,
        topBar = {
            val leafScreen by navController.currentLeafScreenAsState()
            AppToolbarManager(
                currentSelectedItem = leafScreen,
                navController = navController
            )
        },
        bottomBar = {
            val currentScreen = navController.currentScreenAsState()
            BSABottomNavBar(
                selectedNavigation = currentScreen.value,
                onNavigationSelected = { screenClicked ->
                    if (currentScreen.value != screenClicked) {
                        // Analytics and navigation happen only when the tapped tab differs from
                        // the current one, so re-tapping the selected tab does nothing.
                        analytics.trackScreen(screenClicked.route)
                        // With these options, switching from one tab to another pops back to the
                        // graph's start destination while saving the popped stack, and returning
                        // to a tab restores its saved stack instead of starting fresh.
                        navController.navigate(screenClicked.route) {
                            // Pop up to the start destination of the graph, saving its state
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            // Avoid multiple copies of the same destination when
                            // re-selecting the same item
                            launchSingleTop = true
                            // Restore state when re-selecting a previously selected item
                            restoreState = true
                        }
                    }
                }
            )
        },
        persistentBar = {
            PersistentPlayBar(
                title = persistentBarViewModel.title.collectAsState().value,
                subtitle = persistentBarViewModel.subtitle.collectAsState().value,
                image = {
                    val context = LocalContext.current
                    val coverImageUrl: String? =
                        persistentBarViewModel.imageUrl.collectAsState().value
                    Image(
                        painter = rememberImagePainter(
                            request = ImageRequest.Builder(context)
                                .data(coverImageUrl)
                                .build(),
                            imageLoader = LocalImageLoader.current,
                        ),
                        contentDescription = "Book Cover image",
                    )
                },
                playIconRes = persistentBarViewModel.playIconRes.collectAsState().value,
                playPause = { persistentBarViewModel.playPause() }
            )
        },
        sheetBackgroundColor = DownpourTheme.colors.uiBackground,
        backgroundColor = DownpourTheme.colors.uiBackground,
    ) { contentPadding ->
        Row(
            modifier = Modifier
                .padding(bottom = contentPadding.calculateBottomPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // openAudioBookSheet reads state.value when it is invoked rather than using the
            // scaffoldState captured at composition, and runs expand() in a coroutine from App's
            // scope so it survives until the sheet animation finishes.
            AppNavigation(
                navController = navController,
                playerViewViewModel = playerViewViewModel,
                openAudioBookSheet = {
                    coroutineScope.launch {
                        persistentBarViewModel
                            .state.value.bottomSheetState.expand()
                    }
                }
            )

            // Placed inside the scaffold content, so the login subscription exists exactly as long
            // as this content is composed.
            NavigateToLibraryOnLoginSuccess(navController)
        }
    }
}

/**
 * The handler is enabled only while the sheet is expanded, so a back press with the sheet
 * collapsed falls through to normal navigation; collapse() is run in a coroutine from this
 * composable's scope.
 */
@Composable
private fun handleBackPressInNowplayingView(model: PersistentBarViewModel) {
    val coroutineScope = rememberCoroutineScope()
    BackHandler(
        enabled = model.state.collectAsState().value.bottomSheetState.isExpanded) {
        coroutineScope.launch {
            model.state.value.bottomSheetState.collapse()
        }
    }
}

/**
 * The constant effect key means the subscription is made once and kept across recompositions until
 * the composable is disposed.
 */
@Composable
private fun NavigateToLibraryOnLoginSuccess(navController: NavHostController) {
    val store = BSAContext.store
    DisposableEffect(key1 = "navigate-to-library-on-login") {
        val subscriber = object : StoreSubscriber<UserState> {
            override fun onNewState(state: UserState) {
                // if we were on the create account screen, clear it
                if (navController.currentDestination?.route == LeafScreen.CreateAccount.route)
                    navController.popBackStack()

                // if we aren't on the library screen, navigate to it
                if (Screen.Library.route != navController.currentDestination?.parent?.route) {
                    navController.navigate(route = LeafScreen.Library.route)
                }
            }
        }
        store.subscribe(subscriber = subscriber) {
            // react only when a different user has logged in
            it.select { state -> state.userState }
                .only { old, new -> old.currentUser?.id != new.currentUser?.id && new.currentUser != null }
        }
        // Unsubscribing on dispose stops the store from calling a subscriber that holds this
        // navController after the content is gone.
        onDispose { store.unsubscribe(subscriber) }
    }
}

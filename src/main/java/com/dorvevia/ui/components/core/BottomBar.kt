/*
 * Draws a five-tab Material bottom navigation bar and tracks which tab or leaf destination a
 * NavController is showing. BSABottomNavBar holds no state of its own: it highlights the tab equal
 * to the given Screen and reports taps through the callback. The two tracking functions each
 * remember a State and register a destination-change listener inside a DisposableEffect keyed on
 * the controller, so every navigation event rewrites that State and recomposes its readers. Each
 * tab is drawn by the private BottomNavItem, which fixes the colours and shows a label only on the
 * selected tab.
 */
package com.dorvevia.ui.components.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import com.dorvevia.ui.navigation.LeafScreen
import com.dorvevia.ui.navigation.Screen
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

/**
 * Only the Browse, Search and Account tabs get one of these tags; the Wishlist and Library tabs
 * carry none, so UI tests cannot find those two by tag.
 */
const val BOTTOM_NAV_BROWSE_TEST_TAG = "bottom-nav-browse"
const val BOTTOM_NAV_SEARCH_TEST_TAG = "bottom-nav-search"
const val BOTTOM_NAV_ACCOUNT_TEST_TAG = "bottom-nav-account"

@Composable
fun BSABottomNavBar(
    selectedNavigation: Screen,
    onNavigationSelected: (Screen) -> Unit,
    modifier: Modifier = Modifier
) {
    BottomNavigation(
        modifier = modifier,
        backgroundColor = DownpourTheme.colors.uiBackground,
        contentColor = DownpourTheme.colors.iconSecondary,
    ) {
        // Tabs appear left to right in call order: Browse, Wishlist, Library, Search, Account.
        // Selection is a plain equality check, so at most one tab is highlighted, and none is if
        // selectedNavigation is some other Screen.
        BottomNavItem(
            selected = selectedNavigation == Screen.Browse,
            modifier = Modifier.testTag(BOTTOM_NAV_BROWSE_TEST_TAG),
            label = stringResource(id = R.string.browse),
            contentDescription = stringResource(id = R.string.browse),
            painter = painterResource(id = R.drawable.nav_toolbar_ic_brows_inactive),
            onClick = { onNavigationSelected(Screen.Browse) },
        )
        BottomNavItem(
            selected = selectedNavigation == Screen.Wishlist,
            label = stringResource(id = R.string.wish_list),
            contentDescription = stringResource(id = R.string.wish_list),
            painter = painterResource(id = R.drawable.nav_toolbar_ic_wishlist_inactive),
            onClick = { onNavigationSelected(Screen.Wishlist) },
        )
        BottomNavItem(
            selected = selectedNavigation == Screen.Library,
            label = stringResource(id = R.string.library),
            contentDescription = stringResource(id = R.string.library),
            painter = painterResource(id = R.drawable.nav_toolbar_ic_library_inactive),
            onClick = { onNavigationSelected(Screen.Library) },
        )
        BottomNavItem(
            selected = selectedNavigation == Screen.Search,
            modifier = Modifier.testTag(BOTTOM_NAV_SEARCH_TEST_TAG),
            label = stringResource(id = R.string.search),
            contentDescription = stringResource(id = R.string.search),
            painter = painterResource(id = R.drawable.nav_toolbar_ic_search_inactive),
            onClick = { onNavigationSelected(Screen.Search) },
        )
        BottomNavItem(
            selected = selectedNavigation == Screen.Account,
            modifier = Modifier.testTag(BOTTOM_NAV_ACCOUNT_TEST_TAG),
            label = stringResource(id = R.string.account),
            contentDescription = stringResource(id = R.string.account),
            painter = painterResource(id = R.drawable.nav_toolbar_ic_account_inactive),
            onClick = { onNavigationSelected(Screen.Account) },
        )
    }
}

/**
 * Track the currently selected [Screen] based off this [NavController].
 */
@Composable
fun NavController.currentScreenAsState(): State<Screen> {
    // Library is reported until the first destination callback, and the previous value is kept
    // whenever no branch below matches. remember keeps one State object across recompositions, so
    // callers keep observing the same instance.
    val selectedItem = remember { mutableStateOf<Screen>(Screen.Library) }
    val controller = this

    // Keying on the controller disposes the old listener and adds a new one if a different
    // NavController is passed. A NavController calls a newly added listener at once if it already
    // has a current destination, so the State catches up right away.
    DisposableEffect(controller) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when {
                // hierarchy yields the destination and then each parent graph, and the first
                // matching branch wins. For example, a screen nested in the Library graph has a
                // hierarchy of itself, the Library graph and the root, so it lands here even if a
                // Browse route also appears higher up.
                destination.hierarchy.any { it.route == Screen.Library.route } -> {
                    // Leave the selection untouched when navigating to the graph's own start destination
                    if (destination.route != controller.currentDestination?.parent?.route) {
                        selectedItem.value = Screen.Library
                    }
                }
                destination.hierarchy.any { it.route == Screen.Browse.route } -> {
                    selectedItem.value = Screen.Browse
                }
                destination.hierarchy.any { it.route == Screen.Account.route } -> {
                    selectedItem.value = Screen.Account
                }
                destination.hierarchy.any { it.route == Screen.Wishlist.route } -> {
                    selectedItem.value = Screen.Wishlist
                }
                destination.hierarchy.any { it.route == Screen.Search.route } -> {
                    selectedItem.value = Screen.Search
                }
            }
        }
        controller.addOnDestinationChangedListener(listener)

        // Removing the listener on disposal stops it from writing into a State that is no longer
        // remembered.
        onDispose {
            controller.removeOnDestinationChangedListener(listener)
        }
    }

    return selectedItem
}

/**
 * Track the currently shown [LeafScreen] based off this [NavController].
 */
@Composable
fun NavController.currentLeafScreenAsState(): State<LeafScreen> {
    val selectedLeafItem = remember { mutableStateOf<LeafScreen>(LeafScreen.Library) }
    val controller = this

    DisposableEffect(controller) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val leafScreens = LeafScreen::class.sealedSubclasses.map { it.objectInstance as LeafScreen }
            // first throws if no LeafScreen route equals destination.route, so every destination
            // reachable through this controller needs a matching leaf screen.
            val leafScreen = leafScreens.first { it.route == destination.route }
            selectedLeafItem.value = leafScreen
        }
        controller.addOnDestinationChangedListener(listener)

        onDispose {
            controller.removeOnDestinationChangedListener(listener)
        }
    }

    return selectedLeafItem
}

/**
 * The RowScope receiver is needed because BottomNavigationItem is laid out as a weighted child of
 * BottomNavigation's row.
 */
@Composable
private fun RowScope.BottomNavItem(
    selected: Boolean,
    modifier: Modifier = Modifier,
    label: String,
    contentDescription: String,
    painter: Painter,
    onClick: () -> Unit,
) {
    // The selected tint is the theme primary at 70% opacity. Because alwaysShowLabel is false,
    // unselected tabs show only their icon.
    val selectedItemColor = DownpourTheme.colors.primary.copy(alpha = 0.7f)
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(painter, contentDescription) },
        modifier = modifier,
        label = { Text(label, style = MaterialTheme.typography.subtitle2) },
        selectedContentColor = selectedItemColor,
        unselectedContentColor = DownpourTheme.colors.iconSecondary,
        alwaysShowLabel = false,
    )
}

/**
 * The value is read from LocalDensity, so this only works during composition. toSp divides by the
 * font scale: at fontScale 2.0, 16.dp becomes 8.sp, which still renders at 16dp.
 */
@Composable
fun Dp.dpToSp(): TextUnit = with(LocalDensity.current) {
    this@dpToSp.toSp()
}

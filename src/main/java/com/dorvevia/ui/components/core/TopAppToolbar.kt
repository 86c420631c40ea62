/*
 * Builds the app's top bars on Material's TopAppBar: a general titled bar with an optional back
 * button, a Library bar that switches between a title and a search field, and bars for Account,
 * Filters and Now Playing, each followed by a preview. LibraryTopAppBar keeps whether search is
 * open and the field's value in its own remembered state. Each edit is sent up as plain text
 * through onSearchValueChange. Closing search only hides the field, so searchValue and the last
 * text sent up are kept. The small private icon composables at the bottom share the textInverse
 * tint, except the filter icon, which takes its color from the caller.
 */
package com.dorvevia.ui.components.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cydevan.R
import com.dorvevia.ui.components.noBackgroundInverse
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Reusable Top App Bar for Menu Items
 * Composable parameters:
 *      title: pass the title text
 *      showBackArrow: if true, provide the [backIcon] compose and provide [onBackClick] to used as an event param for button clicked
 *      onBackClick: click event to handle back arrow/icon click event, can be null
 *      backIcon: the back arrow icon composable to the left of the title
 *      actions: row of actions
 *
 */
@Composable
fun TopAppToolbar(
    title: String,
    showBackArrow: Boolean = false,
    backIcon: @Composable () -> Unit = { Spacer(modifier = Modifier.height(1.dp).width(1.dp)) },
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
) {
    // When showBackArrow is false, navigationIcon is null, so TopAppBar shows no navigation slot
    // and backIcon and onBackClick are ignored. The preview below shows this, since it passes
    // onBackClick but no arrow. When it is true and onBackClick is null, the button is drawn but a
    // tap does nothing. The default backIcon is a 1dp spacer, so callers that turn the arrow on
    // should also pass a real icon.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = DownpourTheme.colors.textInverse,
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h5,
            )
        },
        navigationIcon = if (showBackArrow) {
            { IconButton(onClick = { onBackClick?.invoke() }) { backIcon() } }
        } else null,
        actions = actions,
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
    )
}

/**
 * UI tests find nodes by these tags through Modifier.testTag, so renaming a value breaks any test
 * that looks it up.
 */
const val FILTER_ICON_TEST_TAG = "FILTER_ICON_TEST_TAG"
const val LIBRARY_SEARCH_BAR_TEST_TAG = "LIBRARY_SEARCH_BAR_TEST_TAG"
const val SEARCH_ICON_TEST_TAG = "SEARCH_ICON_TEST_TAG"
const val SORT_ICON_TEST_TAG = "SORT_ICON_TEST_TAG"

@Composable
private fun LibrarySearchBar(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
    // remember keeps one FocusRequester across recompositions, so the effect below and the
    // focusRequester modifier refer to the same object.
    val focusRequestor = remember { FocusRequester() }
    // Selection handles use the primary color, and the highlight behind selected text uses the
    // same color at 40% alpha.
    val textSelection = TextSelectionColors(DownpourTheme.colors.primary, DownpourTheme.colors.primary.copy(alpha = 0.4f))
    // With the key Unit, the effect runs once each time the field enters composition, so opening
    // search focuses it; recompositions while typing don't request focus again. Effects run after
    // the composition is applied, so the focusRequester modifier is already attached when
    // requestFocus is called.
    DisposableEffect(Unit) {
        focusRequestor.requestFocus()
        onDispose { }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The selection colors are provided only inside this block, so other text fields keep the
        // theme's own selection colors.
        CompositionLocalProvider(
            LocalTextSelectionColors provides textSelection
        ) {
            // singleLine keeps the field to one row inside the bar's title slot. decorationBox
            // wraps the editable text with the hint and the clear button.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.testTag(LIBRARY_SEATCH_BAR_TEST_TAG)
                    .focusRequester(focusRequestor)
                    .fillMaxWidth()
                    .padding(top = 0.dp, start = 6.dp, end = 0.dp, bottom = 3.dp)
                    .testTag(LIBRARY_SEARCH_BAR_TEST_TAG),
                textStyle = MaterialTheme.typography.body1.copy(color = DownpourTheme.colors.textInverse),
                cursorBrush = SolidColor(DownpourTheme.colors.primary),
                decorationBox = { innerTextField -> LibrarySearchDecoration(value, onValueChange, innerTextField) },
                singleLine = true,


                )
        }
        // A 1dp line in iconSecondary under the field acts as its underline.
        Spacer(modifier = Modifier.height(1.dp).fillMaxWidth().background(DownpourTheme.colors.iconSecondary))
    }
}

@Composable
fun LibraryTopAppBar(
    openFilters: () -> Unit,
    openLibrarySortDialog: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    filterIconColor: Color,
) {
    var isSearchOpen by remember { mutableStateOf(false) }
    var searchValue by remember { mutableStateOf(TextFieldValue()) }
    // While search is open, the field takes the title slot and a close button takes the navigation
    // slot. Closing only flips isSearchOpen.
    TopAppBar(
        title = {
            if (isSearchOpen) {
                // The local state is updated first, so the field shows the new text and cursor.
                // Only it.text goes up, so the selection stays inside this composable.
                LibrarySearchBar(value = searchValue, onValueChange = {
                    searchValue = it
                    onSearchValueChange(it.text)
                })
            } else {
                Text(
                    text = "Library",
                    color = DownpourTheme.colors.textInverse,
                    modifier = Modifier,
                    style = MaterialTheme.typography.h5,
                )
            }
        },
        navigationIcon = if (isSearchOpen) {
            { IconButton(onClick = { isSearchOpen = false }) { LibraryCloseSearchIcon() } }
        } else null,
        actions = {
            if (!isSearchOpen) {
                // The search button appears only while search is closed, since the close button in
                // the navigation slot takes its role. Sort and filter stay in every state.
                IconButton(onClick = { isSearchOpen = true }, modifier = Modifier.testTag(TOP_NAV_LIBRARY_SEARCH_BUTTON_TEST_TAG)) {
                    LibrarySearchIcon()
                }
            }
            IconButton(
                modifier = Modifier.testTag(SORT_ICON_TEST_TAG),
                onClick = { openLibrarySortDialog() },
            ) {
                LibrarySortIcon()
            }
            IconButton(
                modifier = Modifier.testTag(FILTER_ICON_TEST_TAG),
                onClick = { openFilters() }) {
                // The caller's color goes straight through as the icon tint.
                LibraryFilterIcon(filterIconColor)
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
    )
}

const val TOP_NAV_LIBRARY_SEARCH_BUTTON_TEST_TAG = "top-nav-library-search-button"
const val LIBRARY_SEATCH_BAR_TEST_TAG = "library-search-bar-test-tag"


/**
 * These tags belong to AccountTopAppBar below. The first is set on the whole bar, not on the title
 * text.
 */
const val TOP_APP_NAV_BAR_ACCOUNT_TEXT_TEST_TAG = "top-app-nav-bar-account-text"
const val SIGNED_OUT_ACCOUNT_VIEW_SETTINGS_ICON_TEST_TAG = "signed-out-account-view-settings-icon"
@Composable
fun AccountTopAppBar(onSettingsClicked: () -> Unit) {
    // softWrap = false keeps "Account" on one line.
    TopAppBar(
        title = {
            Text(
                text = "Account",
                modifier = Modifier,
                softWrap = false,
            )
        },
        modifier = Modifier.testTag(TOP_APP_NAV_BAR_ACCOUNT_TEXT_TEST_TAG),
        actions = {
            IconButton(
                modifier = Modifier.testTag(SIGNED_OUT_ACCOUNT_VIEW_SETTINGS_ICON_TEST_TAG),
                onClick = { onSettingsClicked() }) {
                LibrarySettingsIcon()
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
    )
}

@Composable
fun LibraryFiltersTopAppBar(onBackClick: () -> Unit, onResetAllClicked: () -> Unit) {
    // The back arrow is always shown here, unlike TopAppToolbar. Setting every elevation to 0dp
    // keeps the Reset all button from casting a shadow, and its colors come from
    // noBackgroundInverse.
    TopAppBar(
        title = {
            Text(
                text = "Filters",
            )
        },
        navigationIcon = { IconButton(modifier = Modifier,onClick = { onBackClick() }) { BackArrow() } },
        actions = {
            Button(
                onClick = { onResetAllClicked() },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                colors = noBackgroundInverse()
            ) {
                Text(
                    text = "Reset all",
                    color = DownpourTheme.colors.textInverse,
                    style = MaterialTheme.typography.body1,
                )
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
    )
}

const val TOP_NAV_NOW_PLAYING_TRACK_LIST_BUTTON = "top-nav-now-playing-tracklist-button"

@Composable
fun NowPlayingTopAppBar(
    onBackClick: () -> Unit,
    openTrackList: () -> Unit,
    castButton: @Composable () -> Unit = {}
) {
    // The transparent background with 0dp elevation lets the screen behind show through with no
    // shadow line. The 18dp end padding insets the actions from the edge.
    TopAppBar(
        modifier = Modifier.padding(end = 18.dp),
        title = {
            Text(
                modifier = Modifier,
                text = "Now Playing",
                color = DownpourTheme.colors.textInverse,
                style = MaterialTheme.typography.h5,
            )
        },
        navigationIcon = { IconButton(onClick = onBackClick) { BackArrow() } },
        actions = {
            IconButton(
                modifier = Modifier.testTag(TOP_NAV_NOW_PLAYING_TRACK_LIST_BUTTON),
                onClick = openTrackList,
            ) { NowPlayingTrackListIcon() }
            castButton()
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}

/**
 * Every preview wraps its bar in DownpourTheme, because the bars read DownpourTheme.colors.
 */
@Preview
@Composable
fun AppToolBarPreview() {
    DownpourTheme {
        TopAppToolbar("Demo Title", onBackClick = {})
    }

}

@Preview
@Composable
fun LibraryTopAppBarPreview() {
    DownpourTheme {
        // The filter icon is given textInverse here, so it matches the other icons.
        LibraryTopAppBar({}, {}, {}, DownpourTheme.colors.textInverse)
    }
}

@Preview
@Composable
fun AccountTopAppBarPreview() {
    DownpourTheme {
        AccountTopAppBar({})
    }
}


@Preview
@Composable
fun LibraryFiltersTopAppBarPreview() {
    DownpourTheme {
        LibraryFiltersTopAppBar({}, {})
    }
}

@Preview
@Composable
fun NowPlayingToolbarPreview() {
    DownpourTheme {
        // castButton is left at its default, so only the track list button shows in the actions.
        NowPlayingTopAppBar({}, {})
    }
}

/**
 * The AutoMirrored icon flips in right-to-left layouts. This composable is public, and the Filters
 * and Now Playing bars in this file share it.
 */
@Composable
fun BackArrow() {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = DownpourTheme.colors.textInverse
    )
}

@Composable
private fun LibrarySearchIcon() {
    Icon(Icons.Filled.Search, contentDescription = "Search Library", tint = DownpourTheme.colors.textInverse)
}

@Composable
private fun LibraryCloseSearchIcon() {
    // The Library bar's navigation slot and the field's clear button use the same close icon.
    Icon(Icons.Filled.Close, contentDescription = "Close Search", tint = DownpourTheme.colors.textInverse)
}

@Composable
private fun LibrarySortIcon() {
    Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = "Sort Library", tint = DownpourTheme.colors.textInverse)
}

/**
 * [tint] tells whether a filter is in force.
 */
@Composable
private fun LibraryFilterIcon(tint: Color) {
    Icon(Icons.Filled.FilterList, contentDescription = "Filter Library", tint = tint)
}

@Composable
private fun LibrarySettingsIcon() {
    Icon(Icons.Filled.Settings, contentDescription = "Settings", tint = DownpourTheme.colors.textInverse)
}

@Composable
private fun NowPlayingTrackListIcon() {
    // Unlike the other icons, this one is loaded from a drawable resource with painterResource,
    // but it gets the same tint.
    Icon(
        painterResource(R.drawable.ic_nowplaying_tracklist),
        contentDescription = "Track List",
        tint = DownpourTheme.colors.textInverse
    )
}

/**
 * The search field's frame: a hint while it is empty, and a button that clears what was typed.
 */
@Composable
private fun LibrarySearchDecoration(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    innerTextField: @Composable () -> Unit
) {
    // weight(1f) gives the text area all the width the clear button doesn't use, which keeps the
    // button at the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            // The hint is drawn in the same Box as innerTextField, so it sits under the cursor and
            // shows only while the text is empty.
            if (value.text.isEmpty()) {
                Text(
                    text = "Search Library",
                    color = DownpourTheme.colors.iconSecondary,
                    style = MaterialTheme.typography.body1,
                )
            }
            innerTextField()
        }
        if (value.text.isNotEmpty()) {
            // Clearing sends an empty TextFieldValue through the same callback as typing. In
            // LibraryTopAppBar, for example, clearing "ab" sets searchValue to empty, sends "" up
            // through onSearchValueChange, and brings the hint back.
            IconButton(onClick = { onValueChange(TextFieldValue()) }) {
                LibraryCloseSearchIcon()
            }
        }
    }
}

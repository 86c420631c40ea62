/*
 * Builds the search screen: a top bar holding a text field, with hint text, a results grid or a
 * no-results message below it. SearchViewHome keeps the typed TextFieldValue in the view model and
 * copies its text into a remembered MutableStateFlow. A long-running effect debounces that flow
 * and calls searchFor with page 0. Results arrive through the searchResults State, whose query and
 * page drive the no-results message and the request for the next page. SearchViewSearchBarActive
 * holds no text of its own and reports edits, clears and back presses through its callbacks.
 */
package com.dorvevia.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvevia.domain.book.model.GridBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.SearchBookState
import com.dorvevia.ui.components.BSAOutlineButton
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.MenuItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

/**
 * Attached to the search text field with testTag so UI tests can find the input.
 */
const val SEARCH_BAR_TEST_TAG = "search-bar-test-tag"

/**
 * Shows the search bar inside the theme with inert callbacks; the back button only prints to
 * standard output.
 */
@Composable
fun SearchActivePreview() = DownpourTheme {
    val focusRequester = remember { FocusRequester() }
    // Not remembered and paired with a no-op onValueChange, so this bar always shows empty
    // text.
    val textFieldValueState = TextFieldValue("")
    SearchViewSearchBarActive(
        onValueChange = {},
        focusRequester = focusRequester,
        value = textFieldValueState,
        onBack = { println("Search") },
    )
}

/**
 * Stateless top bar: the shown text comes from value, and edits are only reported through
 * onValueChange, so the field stays unchanged unless the caller passes the new value back in. The
 * right side shows either a dimmed "Search" placeholder when the text is empty or a clear button.
 * The given FocusRequester is attached to the text field and focused once the field exists.
 */
@Composable
fun SearchViewSearchBarActive(
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    value: TextFieldValue,
    onBack: () -> Unit
) {
    // Selection handles use the primary color, and the selected-text highlight uses the same color
    // at 40% alpha; only the text field below is given these colors.
    val colors = TextSelectionColors(
        handleColor = DownpourTheme.colors.primary,
        backgroundColor = DownpourTheme.colors.primary.copy(alpha = 0.4f)
    )

    // Starts false and becomes true once the text field has been composed, which changes the key
    // of the effect below and restarts it.
    var visibleSearchBar by remember { mutableStateOf(false) }
    // Focus the text field once it has been composed
    LaunchedEffect(visibleSearchBar) {
        // On the first run the flag is false, so nothing happens; the request waits until the
        // focusRequester modifier is composed, because requesting focus on an unattached
        // FocusRequester fails.
        if (visibleSearchBar) {
            focusRequester.requestFocus()
        }
    }

    TopAppBar(
        title = {
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    onBack()
                },
                content = {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = DownpourTheme.colors.textInverse
                    )
                }
            )
        },
        actions = {
            Box(contentAlignment = Alignment.CenterStart) {
                CompositionLocalProvider(LocalTextSelectionColors provides colors) {
                    BasicTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .testTag(SEARCH_BAR_TEST_TAG),
                        value = value,
                        onValueChange = { onValueChange(it) },
                        textStyle =
                        MaterialTheme.typography.h4.copy(
                            color = DownpourTheme.colors.textInverse
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(DownpourTheme.colors.primary),
                    )
                    // Written during composition of the actions slot, right after the field. The
                    // flag only goes from false to true, so the effect restarts once and focus is
                    // requested once each time this bar enters composition.
                    visibleSearchBar = true
                }
            }
            if (value.text.isEmpty()) {
                // Shown only while value.text is empty, so the placeholder disappears with the
                // first typed character.
                Text(
                    text = "Search",
                    color = DownpourTheme.colors.textInverse.copy(0.6f),
                    style = MaterialTheme.typography.h4,
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Clears by reporting an empty TextFieldValue rather than editing anything
                    // locally; once the caller applies it, value.text is empty and the placeholder
                    // replaces this button.
                    IconButton(
                        onClick = {
                            onValueChange(TextFieldValue(""))
                        },
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Clear Text Field",
                                tint = DownpourTheme.colors.textInverse.copy(alpha = 0.6f),
                            )
                        }
                    )
                }
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackgroundDark
    )
}

/**
 * searchFor receives a query and a page number, searchResults supplies the latest SearchBookState,
 * and goBackToLibraryView runs only when back is pressed with empty text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchViewHome(
    viewModel: SearchViewModel = viewModel(),
    searchFor: (String, Int) -> Unit,
    searchResults: State<SearchBookState>,
    onMenuItemClick: (MenuItem, GridBook) -> Unit,
    openBookAbout: (GridBook) -> Unit = {},
    goBackToLibraryView: () -> Unit,
) {
    // The view model's TextFieldValue is what the bar displays; every change to it must also be
    // copied into searchValueAsState, or no search is issued.
    val searchValue = viewModel.searchValue
    // Remembered so the flow and its collector outlive recompositions. As a StateFlow it drops a
    // value equal to the current one, so setting the same text again does not trigger another
    // search.
    val searchValueAsState = remember { MutableStateFlow(searchValue.text) }
    val focusRequester = remember { FocusRequester() }
    // Read at composition, so onBack uses the keyboard visibility from the latest composition.
    val imeVisible = WindowInsets.isImeVisible
    val keyboard: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current

    BSAContext.store

    // Search once typing has paused
    LaunchedEffect("search-view-effect") {
        // The constant key starts this collector once while the screen stays in composition.
        // debounce(500) passes a text on only after 500 ms without a newer one: typing d, du, dun,
        // dune with short gaps yields a single searchFor("dune", 0). The initial text is emitted
        // after 500 ms as well, so entering the screen searches for the current text, even when it
        // is empty.
        searchValueAsState
            .debounce(500)
            .collect {
                // Each new query starts at page 0; later pages are requested only through
                // loadMore.
                searchFor(it, 0)
            }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every edit updates both values: the view model changes what the bar shows, and the flow
        // feeds the debounced search.
        SearchViewSearchBarActive(
            onValueChange = {
                viewModel.searchValue = it
                searchValueAsState.value = it.text
            },
            focusRequester = focusRequester,
            value = searchValue,
            onBack = {
                if (viewModel.searchValue.text.isNotEmpty()) {
                    // Reached only when text is present: back clears the query instead of leaving,
                    // so leaving takes a second press on empty text. The keyboard is hidden only
                    // if it was showing.
                    if (imeVisible) {
                        keyboard?.hide()
                    }
                    viewModel.searchValue = TextFieldValue("")
                    // Clearing the flow as well makes the debounced collector call searchFor with
                    // the empty string 500 ms later.
                    searchValueAsState.value = ""
                } else {
                    goBackToLibraryView()
                }
            }
        )

        // Chooses the body by the typed text, not by the query of the results, so results for an
        // older query can show while a new one is still debouncing.
        if (searchValue.text.isNotEmpty()) {
            // The message needs both a finished load and no books; while loading, or with any
            // books, the grid is shown instead.
            if (searchResults.value.loadingState == LoadingState.FINISHED && searchResults.value.books.isEmpty()) {
               // Shows the query the empty results belong to, which can lag behind the typed text.
               // Reset clears both the view model and the flow, as back does.
               EmptySearchResultsMessage(
                   searchTerm = searchResults.value.searchQuery,
                   resetSearch = {
                       viewModel.searchValue = TextFieldValue("")
                       searchValueAsState.value = ""
                   }
               )
            } else {
                // loadMore pages through the query of the current results, not the typed text, and
                // requests nothing while there are no books.
                BrowseGrid(
                    books = searchResults.value.books,
                    loadMore = {
                        if (searchResults.value.books.isNotEmpty()) {
                            // For example, if page 2 is loaded, this requests page 3 for the
                            // query those results came from.
                            val page = searchResults.value.page + 1
                            searchFor(searchResults.value.searchQuery, page)
                        }
                    },
                    loadingState = searchResults.value.loadingState,
                    onItemClick = openBookAbout,
                    onMenuItemClick = onMenuItemClick,
                )
            }
        } else {
            // With empty text, these hints replace the results even if searchResults still holds
            // books.
            Text(
                text = "Search for something good",
                modifier = Modifier
                    .padding(
                        start = 80.dp,
                        top = 32.dp,
                        bottom = 5.dp
                    ),
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.h5,
            )

            Text(
                text = "You can search by title, author, reader, genre, or pretty much anything.",
                modifier = Modifier.padding(
                    start = 50.dp,
                    top = 0.dp,
                    end = 50.dp,
                    bottom = 0.dp,
                ),
                color = DownpourTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Tells the user that searchTerm found nothing and offers a button that calls resetSearch; it
 * changes no state itself.
 */
@Composable
fun EmptySearchResultsMessage(
    searchTerm: String,
    resetSearch: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "No Search Results For: \"$searchTerm\"",
            color = DownpourTheme.colors.textSecondary,
            style = MaterialTheme.typography.h4
        )

        BSAOutlineButton(
            onClick = resetSearch,
            text = "Reset Search",
            modifier = Modifier.padding(top = 10.dp)
        )

    }
}

/*
 * Chooses and draws the top app bar for whichever leaf screen is current, inside one Row, by
 * branching on the LeafScreen value. Most branches show a TopAppToolbar with a fixed title and a
 * back arrow that pops the NavController back stack. The Library and Wishlist branches read slices
 * of the shared BSAContext store as Compose state and switch between a normal bar and a CabBar
 * while multi-selection is open. Every button in those branches dispatches an action or request to
 * the store rather than changing local data. The only local state is the Library sort dialog's
 * open flag.
 */
package com.dorvevia.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.dorvevia.domain.actions.ClearLibrarySelection
import com.dorvevia.domain.actions.ClearWishlistSelection
import com.dorvevia.domain.actions.ToggleLibrarySelectAll
import com.dorvevia.domain.actions.ToggleWishlistSelectAll
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.book.requests.WishlistRequest
import com.dorvevia.ui.components.core.AccountTopAppBar
import com.dorvevia.ui.components.core.DropDownMenu
import com.dorvevia.ui.components.core.LibraryFiltersTopAppBar
import com.dorvevia.ui.components.core.LibraryTopAppBar
import com.dorvevia.ui.components.core.TopAppToolbar
import com.dorvevia.ui.components.widgets.CabBar
import com.dorvevia.ui.screens.diologs.LibrarySortDialog
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.BSAContext
import com.dorvevia.ui.utils.MarkFinished
import com.dorvevia.ui.utils.MarkNotStarted
import com.dorvevia.ui.utils.MarkUnfinished
import com.dorvevia.ui.utils.asState
import com.dorvevia.utils.pluralized

/**
 * The caller passes the current screen, and the matching bar is rebuilt when that value changes;
 * navController is used only for navigate and popBackStack calls from bar callbacks.
 */
@Composable
fun AppToolbarManager(
    currentSelectedItem: LeafScreen,
    modifier: Modifier = Modifier,
    navController: NavController
) {
    // Start arrangement and Top alignment pin the chosen bar to the leading top corner of whatever
    // space the caller's modifier gives the Row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Screens not listed here fall through to the final else branch and get no toolbar at all.
        when (currentSelectedItem) {
            LeafScreen.Account -> {
                // The account bar's single callback opens Settings, whose own branch below gives
                // it a back arrow.
                AccountTopAppBar {
                    navController.navigate(LeafScreen.Settings.route)
                }
            }

            LeafScreen.Browse -> {
                TopAppToolbar("Browse")
            }

            // These three screens share one branch: an untitled bar whose only control is the back
            // arrow.
            LeafScreen.CreateAccount,
            LeafScreen.SignIn,
            LeafScreen.ResetPassword -> {
                TopAppToolbar(
                    title = "",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            // The four review branches below are identical bars titled "Review", so each review
            // route gets the same back behaviour.
            LeafScreen.CreateReview -> {
                TopAppToolbar(
                    title = "Review",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.WishlistCreateReview -> {
                TopAppToolbar(
                    title = "Review",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.SearchCreateReview -> {
                TopAppToolbar(
                    title = "Review",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.BrowseCreateReview -> {
                TopAppToolbar(
                    title = "Review",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.PrivacyPolicy -> {
                TopAppToolbar(
                    title = "Privacy Policy",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.TermsOfService -> {
                TopAppToolbar(
                    title = "Terms of Service",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.UserStats -> {
                TopAppToolbar(
                    title = "My Play Time Stats",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.Library -> {
                // The same store instance is used both to read state through subscriptions and to
                // dispatch every action in this branch.
                val store = BSAContext.store
                // Subscribes to the whole userLibrary slice, with the store's current slice as the
                // starting value, so selection and filter changes recompose this bar.
                val library = store.asState(
                    { subscription -> subscription.select { it.userLibrary } },
                    store.state.userLibrary
                )
                // A narrower subscription to just the filter config, which the sort dialog and its
                // callback read.
                val lastFilterConfig = store.asState(
                    { subscription -> subscription.select { it.userLibrary.lastFilterConfig } },
                    store.state.userLibrary.lastFilterConfig
                )
                // rememberSaveable keeps whether the sort dialog is open across configuration
                // changes; it starts closed.
                val openSortDialog = rememberSaveable {
                    mutableStateOf(false)
                }

                // The dialog receives the same MutableState that the sort action in
                // LibraryTopAppBar sets to true.
                LibrarySortDialog(
                    isOpen = openSortDialog,
                    libraryFilter = lastFilterConfig.value,
                ) {
                    // Picking a sort item copies the current config with that item and the
                    // opposite direction. For example, with isAsc = true, picking an item sends
                    // isAsc = false; picking again sends true.
                    val newSort = lastFilterConfig.value.copy(
                        librarySort = it.item,
                        isAsc = !lastFilterConfig.value.isAsc
                    )
                    // The library is refetched with the new config rather than sorted locally, so
                    // the store decides the resulting order.
                    store.dispatch(BookRequest.FetchUserLibrary(newSort))
                }

                // While multi-selection is open, the contextual CabBar replaces the normal library
                // bar entirely, including search and filters.
                if (library.value.multiSelectionOpen) {
                    // The title joins the selection count, the word "Book" run through pluralized
                    // for that count, and "Selected". Back clears the selection, select-all
                    // toggles it, and delete dispatches a request built with no arguments.
                    CabBar(
                        "${library.value.multiSelectionCount} ${library.value.multiSelectionCount.pluralized("Book")} Selected",
                        onBackPressed = { store.dispatch(ClearLibrarySelection) },
                        onSelectAllPressed = { store.dispatch(ToggleLibrarySelectAll) },
                        onDeletePressed = {
                            store.dispatch(FileManagementRequest.DeleteAllSelectedBooksData())
                        },
                        extraActionsEnd = {
                            DropDownMenu(
                                menuItems = listOf(
                                    MarkFinished, MarkUnfinished, MarkNotStarted
                                ),
                                onClick = {
                                    when (it) {
                                        is MarkFinished -> {
                                            // The drop-down maps each mark option to a request:
                                            // finished sends isFinished = true, unfinished sends
                                            // false, and not-started sends its own request. Any
                                            // other item falls into the empty else branch and does
                                            // nothing.
                                            store.dispatch(BookRequest.MarkBookFinished(books = HashSet(), isFinished = true))
                                        }

                                        is MarkUnfinished -> {
                                            store.dispatch(BookRequest.MarkBookFinished(books = HashSet(), isFinished = false))
                                        }

                                        is MarkNotStarted -> {
                                            store.dispatch(BookRequest.MarkBookNotStarted(books = HashSet()))
                                        }

                                        else -> {}
                                    }
                                },
                                iconTint = DownpourTheme.colors.textInverse,
                            )
                        }
                    )
                } else {
                    // Highlight the filter icon when filters differ from the defaults
                    val filterIconTint = if (library.value.lastFilterConfig.isInDefaultState()) {
                        DownpourTheme.colors.textInverse
                    } else {
                        DownpourTheme.colors.actionButtonBackground
                    }

                    // Filters navigates to the LibraryFilters route, and sort only opens the
                    // dialog declared above.
                    LibraryTopAppBar (
                        openFilters = {
                            navController.navigate(LeafScreen.LibraryFilters.route)
                        },
                        openLibrarySortDialog = {
                            openSortDialog.value = true
                        },
                        onSearchValueChange = {
                            val newFilters = store.state.userLibrary.lastFilterConfig.copy(
                                searchValue = it.ifEmpty {
                                    // ifEmpty turns cleared search text into null, so the refetch
                                    // carries no search value. The copy is taken from store.state
                                    // at the moment of typing, not from the subscribed state.
                                    null
                                }
                            )
                            store.dispatch(BookRequest.FetchUserLibrary(newFilters))
                        },
                        filterIconColor = filterIconTint
                    )
                }
            }
            LeafScreen.LibraryFilters -> {
                val store = BSAContext.store

                // Reset-all refetches the library with a newly constructed default LibraryFilters,
                // which replaces every filter and sort setting at once.
                LibraryFiltersTopAppBar(
                    onBackClick = {
                        navController.popBackStack()
                    },
                    onResetAllClicked = {
                        store.dispatch(
                            BookRequest.FetchUserLibrary(
                                libraryFilters = BookRequest.LibraryFilters()
                            )
                        )
                    }
                )
            }

            // The series filter screen gets a plain titled back bar, unlike LibraryFilters with
            // its reset action.
            LeafScreen.LibrarySeriesFilter -> {
                TopAppToolbar(
                    title = "Series Filter",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            // Search deliberately renders nothing in the Row, leaving that screen without a
            // toolbar from here.
            LeafScreen.Search -> {

            }

            LeafScreen.Settings -> {
                TopAppToolbar(
                    title = "Settings",
                    showBackArrow = true,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }

            LeafScreen.Wishlist -> {
                val store = BSAContext.store
                // Only the wishlist slice is subscribed; there is no sort dialog or filter state
                // in this branch.
                val wishlist = store.asState(
                    { subscription -> subscription.select { it.wishlist } },
                    store.state.wishlist
                )

                // Mirrors the library selection mode: back clears the wishlist selection,
                // select-all toggles it, and delete dispatches a no-argument removal request, with
                // no extra drop-down actions.
                if (wishlist.value.multiSelectionOpen) {
                    CabBar(
                        "${wishlist.value.multiSelectionCount} ${wishlist.value.multiSelectionCount.pluralized("Book")} Selected",
                        onBackPressed = { store.dispatch(ClearWishlistSelection) },
                        onSelectAllPressed = { store.dispatch(ToggleWishlistSelectAll) },
                        onDeletePressed = {
                            store.dispatch(WishlistRequest.RemoveWishlistItems())
                        }
                    )
                } else {
                    // Outside selection mode the wishlist bar has a title only, with no back arrow
                    // or callbacks.
                    TopAppToolbar("Wishlist")

                }
            }
            else -> {}
        }

    }
}

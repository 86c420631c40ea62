/*
 * Renders the wishlist screen from a WishlistState: an empty-state illustration with two messages
 * once loading has finished with no books, otherwise an adaptive grid of book cards. Each card
 * forwards clicks and long-clicks unchanged, and its drop-down menu reports the chosen MenuItem
 * together with that card's book, so callers act on items without tracking positions. Two previews
 * render the view in the app theme with no-op callbacks.
 */
package com.dorvevia.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.MultiSelectGridBook
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.WishlistState
import com.dorvevia.ui.components.core.DropDownMenu
import com.dorvevia.ui.components.core.grid.GridItem
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.MenuItem
import com.dorvevia.ui.utils.RemoveFromWishlist
import com.cydevan.R

/**
 * Shared by every card's drop-down, so each book offers the same single wishlist action.
 */
internal val wishlistMenuItems = listOf(RemoveFromWishlist)

@Composable
fun WishListView(
    wishlistState: WishlistState,
    onItemClick: (MultiSelectGridBook) -> Unit,
    onItemLongClick: (MultiSelectGridBook) -> Unit,
    onMenuItemClick: (MenuItem, MultiSelectGridBook) -> Unit,
) {
    // Both conditions are needed: an empty list while loading is not FINISHED falls to the grid
    // branch and shows an empty grid rather than the empty-state message.
    if (wishlistState.books.isEmpty() && wishlistState.loadingState == LoadingState.FINISHED) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding is applied before the width fraction, so on a 360dp-wide screen 30dp per
            // side leaves 300dp and 0.8 of that gives a 240dp square.
            Image(
                painter = painterResource(id = R.drawable.wishlist_ic_sad_heart),
                contentDescription = "Nothing in wishlist",
                modifier = Modifier
                    .padding(30.dp)
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1f)
            )
            Text(
                text = stringResource(id = R.string.wish_list_empty_msg),
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.h4
            )

            Text(
                text = stringResource(id = R.string.wish_list_empty_sub_msg),
                modifier = Modifier.padding(top = 4.dp),
                color = DownpourTheme.colors.textSecondary,
                style = MaterialTheme.typography.h6
            )
        }
    } else {
        // Adaptive fits as many columns of at least 150dp as the width allows; 360dp gives two
        // columns of 180dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(150.dp),
        ) {
            // Each card captures its own book, so the menu callback pairs the clicked MenuItem
            // with the right item; every card shows loading while the state is LOADING.
            items(wishlistState.books as List<MultiSelectGridBook>) { book ->
                GridItem(
                    item = book,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    dropDownMenu = {
                        DropDownMenu(
                            menuItems = wishlistMenuItems,
                            modifier = Modifier.padding(top = 4.dp),
                            onClick = { menuItem ->
                                onMenuItemClick(menuItem, book)
                            }
                        )
                    },
                    isLoading = wishlistState.loadingState == LoadingState.LOADING,
                    isSelected = book.isSelected
                )
            }
        }
    }
}

@Preview
@Composable
fun WishListEmptyPreview() {
    // Uses a default-constructed state, so which branch renders follows from WishlistState's
    // defaults.
    val state = WishlistState()

    DownpourTheme {
        WishListView(
            wishlistState = state,
            onItemClick = {},
            onItemLongClick = {},
            onMenuItemClick = { _, _ -> }
        )
    }
}

@Preview
@Composable
fun WishListPreview() {
    // Built the same way as the empty preview, so both previews render from identical input.
    val state = WishlistState()

    DownpourTheme {
        WishListView(
            wishlistState = state,
            onItemClick = {},
            onItemLongClick = {},
            onMenuItemClick = { _, _ -> }
        )
    }
}

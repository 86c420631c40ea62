package com.dorvevia.ui.screens.book

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.Product
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.utils.createBookDetails
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

// Lays out the book's about information: the basic details, then either a spacer
// (when shown from the player) or the purchase/wishlist action buttons.
@Composable
private fun BookAboutInfo(
    dao: BookDao,
    onProductSelected: (Product) -> Unit,
    onOpenProductClick: (Product) -> Unit,
    onWishlistButtonClick: () -> Unit,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit,
    isShowingFromPlayerView: Boolean
) {
    BasicBookInformation(
        bookTitle = dao.title,
        authorName = dao.author,
        bookDetails = dao.createBookDetails(),
        narratorName = dao.narrator,
        isShowingFromPlayerView = isShowingFromPlayerView
    )

    // The player-view check wins over products, so no action buttons appear inside the player even
    // when products exist.
    if (isShowingFromPlayerView) {
        // This 16dp gap stands in for the buttons below the details.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(16.dp))
    } else if (dao.products.isNotEmpty()) {
        // This is reached only with at least one product. With none, nothing follows the details.
        ActionButtons(
            products = dao.products,
            wishlist = dao.inWishlist,
            activeProduct = dao.activeProduct,
            onProductClicked = onProductSelected,
            onOpenButtonClick = onOpenProductClick,
            onWishlistButtonClick = onWishlistButtonClick,
            onPurchaseWithCreditsButtonClicked = onPurchaseWithCreditsButtonClicked,
            onInAppPurchaseButtonClicked = onInAppPurchaseButtonClicked,
        )
    }
}


// Shimmering placeholder shown while the book's about information loads.
@Composable
private fun BookAboutLoading() {
    // The sample strings are covered by the placeholder and never read. They only give each
    // shimmer bar a realistic width and line height for body1 text.
    Text(
        text = "My Great Book Title: Sub title",
        modifier = Modifier
            .padding(1.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        style = MaterialTheme.typography.body1,
    )
    Text(
        text = "MyAuthor Name",
        modifier = Modifier
            .padding(1.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        style = MaterialTheme.typography.body1,
    )
    // This sample matches the length of a details line so the loading layout stays close to the
    // loaded one.
    Text(
        text = "20 hours * 1/12/08 * Unabridged",
        modifier =
        Modifier
            .padding(1.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        style = MaterialTheme.typography.body1,
    )
    // The button is drawn only as a shimmer block, so it has no click action or label. Its 80%
    // width and 10dp vertical padding size that block.
    BSAActionButton(
        onClick = {},
        text = "",
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(vertical = 10.dp)
            .placeholder(
                visible = true,
                color = DownpourTheme.colors.textSecondary.copy(alpha = .2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = .3f),
                )
            ),
        isVisible = false,
    )
}

package com.dorvevia.ui.screens.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.Product
import com.dorvevia.ui.components.AddToWishlistButton
import com.dorvevia.ui.theme.DownpourTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
private fun ActionButtons(
    products: List<Product>,
    isInWishlist: Boolean,
    selectedProduct: Product,
    onProductSelected: (Product) -> Unit,
    onOpenProductClick: (Product) -> Unit,
    onWishlistButtonClick: () -> Unit,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit
) {
    val horizontalPadding = 16.dp

    // The 16dp horizontal padding is reused as the vertical gap above and below the buttons.
    Spacer(modifier = Modifier.height(horizontalPadding))

    // On wide screens the buttons take only half of the width
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Screens wider than 600dp get a half-width purchase row, so an 800dp screen gives a 400dp
    // row. At 600dp or less the row fills the width.
    val buttonWidthFraction = if (screenWidthDp > 600) 0.5f else 1f

    // While the selected product is being purchased, a spinner replaces both the product picker
    // and the purchase or library row. The wishlist button below still shows.
    if (selectedProduct.isBeingPurchased) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = DownpourTheme.colors.primary
        )
    } else {
        // - Multiple products button
        AvailableProducts(
            products = products,
            selectedProduct = selectedProduct,
            onProductSelected = onProductSelected
        )

        // - Purchase or In Library Actions buttons
        Row(
            modifier = Modifier
                .fillMaxWidth(buttonWidthFraction)
                .padding(horizontal = horizontalPadding, vertical = 4.dp)
        ) {
            // A product in the user's library gets open actions instead of purchase buttons. The
            // two never appear together.
            if (selectedProduct.isInUserLibrary) {
                InLibraryActions(
                    product = selectedProduct,
                    onOpenProductClick = onOpenProductClick
                )
            } else {
                PurchaseButtons(
                    selectedProduct,
                    onPurchaseWithCreditsButtonClicked,
                    onInAppPurchaseButtonClicked
                )
            }
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        AddToWishlistButton(
            onClick = onWishlistButtonClick,
            modifier = Modifier.padding(top = 8.dp),
            isInWishlist
        )
    }

    Spacer(modifier = Modifier.height(horizontalPadding))
}

@Composable
private fun InfoItem(dataTitle: String, value: String?) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 100dp label width keeps the values lined up across rows. Longer titles wrap
        // inside it.
        Text(
            text = "$dataTitle:",
            modifier = Modifier.width(100.dp),
            color = DownpourTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h6
        )

        // A null value is treated as still loading. The shimmer placeholder is drawn over the
        // "N/A" text, which gives the box a size until the real value arrives.
        Text(
            text = value ?: "N/A",
            modifier = Modifier.placeholder(
                visible = value == null,
                color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f)
                )
            ),
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

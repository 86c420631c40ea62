package com.dorvevia.ui.screens.book

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.Product
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.primaryLongDescriptionButtonColors
import com.dorvevia.ui.components.secondaryButtonColors
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.utils.simpleFormat

@Composable
private fun AvailableProducts(
    products: List<Product>,
    selected: Product,
    onProductSelected: (Product) -> Unit
) {
    // Only audiobooks get an option, so an empty list or one without audiobooks renders nothing.
    products.forEach { product ->
        when (product) {
            is AudioBook -> {
                // Selection is matched by sku, not by instance, and an owned product shows "In
                // Library" instead of its price.
                ProductOption(
                    productName = "Digital Audio",
                    status = if (product.isInUserLibrary) {
                        "In Library"
                    } else {
                        "\$${product.price}"
                    },
                    isSelected = selected.sku == product.sku,
                    onClick = {
                        onProductSelected(product)
                    }
                )
            }

            else -> Unit
        }
    }
}

@Composable
private fun InLibraryActions(
    product: Product,
    onOpenProductClick: (Product) -> Unit
) {
    // Products other than audiobooks get no action here.
    when (product) {
        is AudioBook -> BSAActionButton(
            onClick = {
                onOpenProductClick(product)
            },
            buttonText = "Play Now",
            modifier = Modifier.fillMaxWidth()
        )
        else -> Unit
    }
}

@Composable
private fun PurchaseButtons(
    product: Product,
    onPurchaseWithCreditsButtonClicked: () -> Unit,
    onInAppPurchaseButtonClicked: () -> Unit
) {
    // Preorder is checked before the product type, so any preordered product gets a single
    // full-width in-app purchase button and is never offered credits.
    if (product.isPreorder) {
        // A missing release date shows "N/A" instead of a date.
        BSAActionButton(
            onClick = onInAppPurchaseButtonClicked,
            buttonText = "Preorder Now (${product.releaseDate?.simpleFormat() ?: "N/A"}) ",
            modifier = Modifier.fillMaxWidth(),
            colors = secondaryButtonColors()
        )
    } else {
        when (product) {
            is AudioBook -> {
                // With credits above zero, Buy Now takes half the width with 4dp end padding and
                // the credits button fills the rest; at zero, Buy Now takes the full width.
                val availableCredits = product.creditPrice.credits
                // In-app purchase button
                BSAActionButton(
                    onClick = onInAppPurchaseButtonClicked,
                    buttonText = "Buy Now",
                    modifier = Modifier
                        .padding(end = if (availableCredits > 0) 4.dp else 0.dp)
                        .fillMaxWidth(if (availableCredits > 0) 0.5f else 1f),
                    colors = secondaryButtonColors()
                )
                if (availableCredits > 0) {
                    BSAActionButton(
                        onClick = onPurchaseWithCreditsButtonClicked,
                        buttonText = "Apply $availableCredits Credits",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .fillMaxWidth(),
                        colors = primaryLongDescriptionButtonColors()
                    )
                }
            }

            else -> Unit
        }
    }
}

@Composable
private fun ProductOption(
    productName: String,
    status: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Order matters: the first padding spaces rows apart outside the click and border area, and
    // the last padding insets the content inside the border.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 4.dp)
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .border(
                width = 1.5.dp,
                color = if (isSelected) {
                    // Only the selected option gets the primary border color and the SemiBold
                    // name.
                    DownpourTheme.colors.primary
                } else {
                    DownpourTheme.colors.border
                },
                shape = RoundedCornerShape(4.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = productName,
            style = MaterialTheme.typography.body1,
            color = DownpourTheme.colors.textPrimary,
            fontWeight = if (isSelected) {
                FontWeight.SemiBold
            } else {
                FontWeight.Medium
            }
        )

        Text(text = status, color = DownpourTheme.colors.textPrimary)
    }
}

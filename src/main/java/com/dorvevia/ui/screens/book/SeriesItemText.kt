package com.dorvevia.ui.screens.book

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.dorvevia.networking.data.SkuInfo
import com.dorvevia.ui.theme.DownpourTheme

/**
 * The RowScope receiver makes this callable only inside a Row.
 */
@Composable
internal fun RowScope.SeriesItemText(skuInfo: SkuInfo, isSelected: Boolean) {
    // Shows the series position, so 3 gives "Book 3"; only the selected entry uses the primary
    // colour.
    Text(
        text = "Book ${skuInfo.numberInSeries}",
        color = if (isSelected) DownpourTheme.colors.textPrimary else DownpourTheme.colors.textSecondary,
        style = MaterialTheme.typography.body2
    )
}

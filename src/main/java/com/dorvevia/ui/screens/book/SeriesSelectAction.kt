package com.dorvevia.ui.screens.book

import androidx.compose.runtime.MutableState

import com.dorvevia.networking.data.SkuInfo

internal class SeriesSelectAction(
    private val openSeriesBook: (String) -> Unit,
    private val skuInfo: SkuInfo,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Collapse the series dropdown before opening the chosen book
        expanded.value = false
        // The book is identified by its SKU, not its number in the series.
        openSeriesBook(skuInfo.sku)
    }
}

package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.networking.data.BookPlayTimeData
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Draws the played-book row at an index; the index must lie within items, or items[index] throws.
 */
class BooksPlayedItemContent(
    private val items: List<BookPlayTimeData>
) : kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Row for one played book followed by a faint divider
    private val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        UserStatPlayTimeBookListItem(bookPlayTime = item)
        Divider(
            modifier = Modifier
                .height(0.75.dp)
                .padding(start = 8.dp,end = 8.dp),
            color = DownpourTheme.colors.iconSecondary.copy(alpha = 0.20f)
        )
    }

    // A composable lambda compiles to a function that also takes the composer and the changed flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (itemContent as kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit>)
            .invoke(scope, index, composer, changed)
    }
}

package com.dorvevia.ui.screens.book

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.networking.data.SeriesInfo
import com.dorvevia.ui.theme.DownpourTheme

// Series dropdown: a tappable label that opens a menu listing the books in the series.
@Composable
fun SeriesDropdown(seriesInfo: SeriesInfo, openSeriesBook: (String) -> Unit, sku: String) {
    val books = seriesInfo.booksInSeries
    // Open/closed flag; it survives recomposition but resets to closed when this composable leaves
    // the composition.
    val openSeriesList = remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxWidth(0.2f).padding(top = 17.dp)) {
        // The click handler sits after the padding, so only the content inside the 9/4 dp inset
        // responds to taps, not the padding ring inside the border.
        Box(
                modifier =
                        Modifier.border(
                                        0.5.dp,
                                        DownpourTheme.colors.border,
                                        RoundedCornerShape(50.dp)
                                )
                                .padding(horizontal = 9.dp, vertical = 4.dp)
                                .clickable { openSeriesList.value = true }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                        text = "Book ${seriesInfo.numInSeries}",
                        color = DownpourTheme.colors.textPrimary,
                        style = MaterialTheme.typography.body2
                )
                Icon(
                        Icons.Default.ExpandMore,
                        null,
                        modifier = Modifier.padding(top = 1.dp),
                        tint = DownpourTheme.colors.textPrimary
                )
            }
        }
        if (openSeriesList.value) {
            // Items are capped at 30 dp and the menu at 125 dp, so about four rows show at once.
            DropdownMenu(
                    expanded = openSeriesList.value,
                    onDismissRequest = { openSeriesList.value = false },
                    modifier =
                            Modifier.background(DownpourTheme.colors.uiBackground)
                                    .border(1.dp, DownpourTheme.colors.border)
                                    .heightIn(max = 125.dp)
                                    .fillMaxWidth(0.2f)
            ) {
                // An empty booksInSeries still opens the menu, with no items.
                books.forEach { book ->
                    val selected = book.sku == sku

                    // The selected row swaps colours: primary background here, and uiBackground
                    // text below.
                    val itemBackground =
                            when {
                                selected -> DownpourTheme.colors.primary
                                else -> DownpourTheme.colors.uiBackground
                            }

                    // The menu is closed before the sku goes to openSeriesBook, and picking the
                    // book already shown still calls the callback.
                    DropdownMenuItem(
                            onClick = {
                                openSeriesList.value = false
                                openSeriesBook(book.sku)
                            },
                            modifier =
                                    Modifier.heightIn(max = 30.dp)
                                            .background(itemBackground)
                    ) {
                        val itemTextColor =
                                when {
                                    selected -> DownpourTheme.colors.uiBackground
                                    else -> DownpourTheme.colors.textPrimary
                                }

                        Text(
                                text = "Book ${book.numInSeries}",
                                color = itemTextColor,
                                style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }
    }
}

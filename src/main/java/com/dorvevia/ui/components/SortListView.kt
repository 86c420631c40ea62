/*
 * Lists the sort options as a full-width column of clickable rows, one per option in the order
 * given. Each row shows the option's display name, tinted with highlightColor when active, and
 * only active rows get an up or down arrow for ascending or descending. A click hands the whole
 * option back to the caller. The view keeps no state, so the caller must pass a rebuilt list (a
 * new active option or flipped isAsc) for a change to appear.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.db.LibrarySort
import com.dorvevia.ui.theme.DownpourTheme

@Preview
@Composable
fun SortListViewPreview() {
    // Marks every LibrarySort value active and descending, so every row in the preview is
    // highlighted and shows a down arrow.
    SortListView(options = LibrarySort.values().map { option ->
        LibrarySortOption(
            option,
            isActive = true,
            isAsc = false,
        )
    }, onItemClick = { })
}

@Composable
fun SortListView(
    options: List<LibrarySortOption>,
    onItemClick: (LibrarySortOption) -> Unit,
    highlightColor: Color = DownpourTheme.colors.primary,
    regularColor: Color = DownpourTheme.colors.textPrimary,
    textStyle: TextStyle = MaterialTheme.typography.h6,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty options list draws an empty column with no rows.
        options.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clickable {
                        // Passes the option as it was drawn, so the caller sees its current
                        // isActive and isAsc and decides the next state from them.
                        onItemClick(item)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = item.item.displayName,
                    color = if (item.isActive) highlightColor else regularColor,
                    style = textStyle,
                )
                // Inactive rows show only the name, so their isAsc value has no visible effect.
                if (item.isActive) {
                    if (item.isAsc) {
                        Icon(
                            Icons.Filled.KeyboardArrowUp,
                            contentDescription = "Sort Ascending",
                            tint = highlightColor
                        )
                    } else {
                        Icon(
                            Icons.Filled.KeyboardArrowDown,
                            contentDescription = "Sort Descending",
                            tint = highlightColor
                        )
                    }
                }
            }
        }
    }
}

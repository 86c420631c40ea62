/*
 * Draws a horizontally scrollable row of text tabs whose indicator follows a caller-held index,
 * plus a preview that keeps that index in local state. The row holds no state itself: a tap only
 * reports the tapped position through onTabClick, and the indicator moves only once the caller
 * passes that position back as activeIndex.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme

@Composable
@Preview(showBackground = true)
fun TabMenuPreview() {
    // Remembered state lets taps in an interactive preview move the indicator, starting on the
    // first tab.
    var activeTabIndex by remember { mutableStateOf(0) }

    DownpourTheme {
        TabMenu(
            activeIndex = activeTabIndex,
            tabs =
                listOf(
                    "Category 1",
                    "Category 2",
                    "Category 3",
                    "Category 4",
                    "Category 5",
                ),
            onTabClick = {
                activeTabIndex = it
            },
        )
    }
}

@Composable
fun TabMenu(
    tabs: List<String>,
    activeIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    // activeIndex picks the indicator's tab position, so it must be a valid index into tabs; zero
    // edge padding keeps the first tab flush with the row's start.
    ScrollableTabRow(
        selectedTabIndex = activeIndex,
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
        contentColor = DownpourTheme.colors.primary,
        edgePadding = 0.dp,
    ) {
        tabs.forEachIndexed { index, text ->
            val onClick = remember(onTabClick, index) { { onTabClick(index) } }

            Tab(
                selected = false,
                onClick = onClick,
            ) {
                // The label colour is fixed, so it stays the same whichever tab is active.
                Text(
                    text = text,
                    modifier = Modifier.padding(10.dp),
                    color = DownpourTheme.colors.textInverse,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

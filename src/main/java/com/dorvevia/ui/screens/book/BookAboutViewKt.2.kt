package com.dorvevia.ui.screens.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import com.dorvevia.ui.theme.DownpourTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

private fun isSeriesDropdownExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setSeriesDropdownExpanded(
    state: MutableState<Boolean>,
    expanded: Boolean,
) {
    state.value = expanded
}

/**
 * Every line is clipped to one line with an ellipsis, so this block is always three lines high, or
 * four when a narrator is given.
 */
@Composable
private fun BasicBookInformation(
    title: String,
    author: String,
    details: String,
    narrator: String? = null,
    isShowingFromPlayerView: Boolean,
) {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
        text = title,
        color = DownpourTheme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.body1,
    )

    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp)

    // The Row's own padding stacks with the inherited 16dp, so the author starts 28dp in (16 + 12)
    // while the other lines start at 16dp; the end padding stays 16dp.
    Row(
        modifier = modifier
            .padding(start = 12.dp, ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = author,
            color = DownpourTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.body1,
        )
    }

    // Only null hides the narrator line; an empty name still shows "Read by ".
    if (narrator != null) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp),
            text = "Read by $narrator",
            color = DownpourTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.body1,
        )
    }

    val detailsModifier = Modifier.padding(horizontal = 16.dp, vertical = 1.dp)

    Text(
        modifier = detailsModifier,
        text = details,
        color = DownpourTheme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.body1,
    )
}

// Multiple-line placeholder for the loading state.
@Composable
fun MultipleTextLinePlaceholder(
    lineCount: Int = 4,
    linePadding: Dp = 5.dp,
    fontSize: Dp = 16.dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        repeat(lineCount) {
            // The bottom padding sits inside the fixed height and the placeholder is drawn after
            // it, so each shimmer bar is fontSize minus linePadding tall (16 - 5 = 11dp) with a
            // 5dp gap below. The defaults give 4 × 16 = 64dp in total.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = fontSize)
                    .padding(bottom = linePadding)
                    .placeholder(
                        visible = true,
                        color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                        highlight = PlaceholderHighlight.shimmer(
                            highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f),
                        ),
                    ),
            )
        }
    }
}

/*
 * Draws a skeleton card made only of shimmering placeholders: an empty square slot with two
 * single-line text bars below it. Every placeholder uses the theme's textSecondary color at 0.2
 * alpha for the base and 0.3 alpha for the shimmer, so all shapes pulse alike. The function takes
 * no input and keeps no state, so every call draws the same card.
 */
package com.dorvevia.ui.components.core.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * The placeholders are always shown and never removed, so the text and colors set underneath them
 * never appear; only their sizes shape the card.
 */
@Composable
fun LoadingCard() {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed 185.dp width with aspectRatio 1.0f gives a 185 by 185 dp square. The box has no
        // content, so the placeholder modifier alone paints it.
        Box(
            modifier = Modifier
                .width(185.dp)
                .aspectRatio(1.0f)
                .placeholder(
                    visible = true,
                    color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f)
                    )
                )
        )
        // This row has one child, so SpaceBetween puts that child at the start, the same place
        // Start would.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The 3.dp top padding spaces the text bars from the square, and the 4.dp bottom
            // padding adds room beneath them.
            Row(
                modifier = Modifier
                    .padding(top = 3.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The column stacks the two bars, and each bar is as wide as its sample text in
                // subtitle1 style.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sample text only sizes the shimmering placeholders
                    Text(
                        text = "This is a somewhat long title bla",
                        modifier = Modifier
                            .placeholder(
                                visible = true,
                                color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                                highlight = PlaceholderHighlight.shimmer(
                                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f)
                                )
                            ),
                        color = DownpourTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1
                    )
                    // Padding comes before placeholder in the chain, so the 3.dp gap between the
                    // two bars stays unshaded. maxLines = 1 with Ellipsis keeps this bar one line
                    // tall.
                    Text(
                        text = "Alex Sample",
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .placeholder(
                                visible = true,
                                color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                                highlight = PlaceholderHighlight.shimmer(
                                    highlightColor = DownpourTheme.colors.textSecondary.copy(alpha = 0.3f)
                                )
                            ),
                        color = DownpourTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
            }
        }
    }
}

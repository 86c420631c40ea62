/*
 * Wraps caller-supplied row content with tap and long-press handling, a translucent tint for
 * selected multi-select items, and a thin divider. Both callbacks receive the rendered item.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.dorvevia.domain.book.model.MultiSelectData
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun <T> TrackBookmarkRow(
    item: T,
    onTap: (item: T) -> Unit,
    onLongPress: (item: T) -> Unit,
    rowContent: @Composable RowScope.(item: T) -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // A press held past the long-press timeout fires only onLongPress, and a quick
                // release fires only onTap, so one gesture never triggers both.
                detectTapGestures(
                    onLongPress = { onLongPress(item) },
                    onTap = { onTap(item) }
                )
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            rowContent(item)
        }

        // Only items that are MultiSelectData get tinted. matchParentSize sizes the overlay to the
        // Box as measured by its other children. Drawing it after the Row places it over the
        // content.
        if (item is MultiSelectData<*> && item.isSelected) {
            Box(
                Modifier
                    .matchParentSize()
                    .alpha(0.6f)
                    .background(DownpourTheme.colors.primary)
            )
        }

        // Because it is drawn last, the divider stays visible above the selection tint.
        Divider(
            color = DownpourTheme.colors.border,
            thickness = 0.5.dp
        )
    }
}

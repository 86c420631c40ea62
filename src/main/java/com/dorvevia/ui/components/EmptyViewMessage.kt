/*
 * Shows a centered placeholder line when a list has no items, filling all the space it is given
 * and inserting the caller's label into a fixed zero-count sentence.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun EmptyViewMessage(typeLabel: String) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, typeLabel "Bookmarks" gives "You Have 0 Bookmarks"; the label is used as
        // given, so the caller sets plural form and casing.
        Text(
            text = "You Have 0 $typeLabel",
            color = DownpourTheme.colors.textSecondary,
            style = MaterialTheme.typography.h4
        )
    }
}

package com.dorvevia.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Renders the book's download progress as a whole percentage.
 */
internal class DownloadProgressLabel(private val item: LibraryBook) {
    @Composable
    operator fun invoke() {
        Text(
            text = "Download: ${item.downloadProgress.toInt()}%",
            modifier = Modifier.padding(4.dp),
            color = DownpourTheme.colors.textInverse,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

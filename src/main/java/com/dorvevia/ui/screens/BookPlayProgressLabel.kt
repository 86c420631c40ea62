package com.dorvevia.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.libraryFormattedProgress
import com.dorvevia.player.BookGlobalProgress
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Shows the book's listening progress, formatted from the active product and global progress.
 */
internal class BookPlayProgressLabel(
    private val bookPlayProgress: BookGlobalProgress,
    private val item: LibraryBook,
) {
    @Composable
    operator fun invoke() {
        bookPlayProgress.apply { System.out.print(bookPlayProgress) }

        // Text comes only from the active product and the passed progress, so other products of
        // the book never affect it.
        Text(
            text = libraryFormattedProgress(item.activeProduct, bookPlayProgress),
            modifier = Modifier.padding(4.dp),
            color = DownpourTheme.colors.textInverse,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

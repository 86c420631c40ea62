package com.dorvevia.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import com.cydevan.R

/**
 * Cloud icon for a book not on the device; tapping it starts its download.
 */
internal class StoredInCloudIcon(
    private val store: Store<AppState>,
    private val item: LibraryBook,
) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(R.drawable.ic_library_book_in_cloud),
            contentDescription = "Stored In Cloud",
            modifier = Modifier
                .padding(14.dp)
                .clickable(onClick = StartDownloadOnClick(store, item)),
        )
    }
}

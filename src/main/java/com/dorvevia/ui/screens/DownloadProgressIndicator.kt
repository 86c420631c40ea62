package com.dorvevia.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.kracken.Store
import com.dorvevia.redux.AppState
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Tappable ring showing download progress; a tap stops the download.
 */
internal class DownloadProgressIndicator(
    private val store: Store<AppState>,
    private val item: LibraryBook
) {
    @Composable
    operator fun invoke() {
        // Padding sits outside the clickable area, so only the 24dp box responds to taps.
        Box(
            modifier = Modifier
                .padding(14.dp)
                .size(24.dp)
                .clickable(onClick = StopDownloadOnClick(store)),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, later ones on top: white disc, black track, progress
            // arc, stop icon.
            Icon(
                Icons.Filled.Circle,
                contentDescription = "Back",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )

            // A full black ring acts as the track behind the progress arc.
            CircularProgressIndicator(
                progress = 1f,
                modifier = Modifier.size(24.dp),
                color = Color.Black,
            )

            CircularProgressIndicator(
                progress = item.downloadProgress / 100,
                modifier = Modifier.size(24.dp),
                color = DownpourTheme.colors.actionButtonBackground,
            )

            Icon(
                Icons.Filled.StopCircle,
                contentDescription = "Back",
                tint = DownpourTheme.colors.uiBackgroundDark,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

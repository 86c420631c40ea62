package com.dorvevia.ui.screens.book

import androidx.compose.runtime.Composable
import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.FileSize
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.TrackListState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.viewmodel.NowPlayingMeta

// Preview content for TrackListView with sample tracks.
object `ComposableSingletons$TrackListViewKt` {
  /**
   * The four tracks cover the downloading, finished and not-downloaded states. Titles do not
   * follow the numbers 1 to 4 passed beside them, and three tracks share "Track 1". The overall
   * state is NOT_DOWNLOADED even though one track is finished.
   */
  internal val lambda_1: @Composable () -> Unit = {
         TrackListView(
            TrackListState(
                LoadingState.FINISHED, listOf(TrackDao("0", "", "",
                  "Track 2", 1, PlayTime(2957372L),
                  FileSize(1000L), null,
                  DownloadState.DOWNLOADING), TrackDao("1", "", "",
                  "Track 1", 2, PlayTime(2957372L),
                  FileSize(1000L), null,
                  DownloadState.FINISHED),
                TrackDao("2", "", "",
                  "Track 1", 3, PlayTime(1093434L),
                  FileSize(1000L), null,
                  DownloadState.NOT_DOWNLOADED
                ),
                TrackDao("3", "", "",
                  "Track 1", 4, PlayTime(1093434L),
                  FileSize(1000L), null,
                  DownloadState.NOT_DOWNLOADED
                )
            )),
            DownloadState.NOT_DOWNLOADED,
            NowPlayingMeta(null, PlayTime(10000L),
                PlayTime(6000L),
                "Track 1/30",
                PlayTime(50L),
                PlayTime(20L),
                LoadingState.LOADING,
                "0"),
            FileSize(100000L))
  }
}

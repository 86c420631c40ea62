/*
 * Renders a book's track list: a header with a count of finished tracks out of all tracks, the
 * book's size and a download switch, then a divider and a lazily built list with one row per
 * track. The row whose track id matches the now-playing metadata shows its label in the primary
 * colour and a countdown of remaining time instead of its runtime. Each row ends with a spinner
 * while that track downloads, or a small dot coloured by its download state. Row taps go up
 * through onPress and switch changes through onDownloadSwitchChange.
 */
package com.dorvevia.ui.screens.book

import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.domain.book.state.LoadingState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.FileSize
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.state.TrackListState
import com.dorvevia.ui.components.BSASwitch
import com.dorvevia.ui.components.TrackBookmarkRow
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.theme.Gray500
import com.dorvevia.ui.theme.Green600
import com.dorvevia.ui.theme.Yellow200
import com.dorvevia.ui.utils.DeleteAllTracks
import com.dorvevia.ui.utils.DownloadTitle
import com.dorvevia.ui.utils.MenuItem
import com.dorvevia.ui.utils.StopDownload
import com.dorvevia.ui.viewmodel.NowPlayingMeta

/**
 * The switch follows the book-wide downloadState while the header count follows each track's own
 * state, so the two can show different progress. Both callbacks default to doing nothing.
 */
@Composable
fun TrackListView(
  trackState: TrackListState,
  downloadState: DownloadState,
  playingMeta: NowPlayingMeta,
  bookFileSize: FileSize,
  onDownloadSwitchChange: (Boolean) -> Unit = {},
  onPress: (TrackDao) -> Unit = {},
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top,
    ) {
      Column(
        modifier = Modifier.padding(top = 3.dp),
      ) {
        // Example: with tracks in FINISHED, DOWNLOADING, NOT_DOWNLOADED and NOT_DOWNLOADED states
        // the header reads "1/4 Downloaded". An empty list gives "0/0 Downloaded".
        val downloaded = trackState.tracks.count { it.downloadState == DownloadState.FINISHED }
        val downloadedText = "$downloaded/${trackState.tracks.size} Downloaded"
        Text(
          text = downloadedText,
          color = DownpourTheme.colors.textPrimary,
          style = MaterialTheme.typography.h5
        )
        Text(
          text = bookFileSize.format(),
          color = DownpourTheme.colors.textSecondary,
          style = MaterialTheme.typography.subtitle2
        )
      }
      // The switch is on while the book is downloading or finished, so only NOT_DOWNLOADED shows
      // it off.
      BSASwitch(
        downloadState == DownloadState.FINISHED || downloadState == DownloadState.DOWNLOADING,
        onDownloadSwitchChange,
      )
    }
    Divider(color = DownpourTheme.colors.border, thickness = 1.dp)

    LazyColumn(
        modifier = Modifier.fillMaxHeight()
    ) {
      // onPress is passed to TrackBookmarkRow twice, so both of its callbacks report the pressed
      // track to the same handler.
      items(trackState.tracks, key = { it.hashCode() }) { dao ->
        TrackBookmarkRow(dao, onPress, onPress) {
          Text(
            text = it.label,
            color = if (playingMeta.trackId == it.id)
              DownpourTheme.colors.primary else DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.weight(8f)
          )
          // Only the playing row shows remaining time, with a leading minus sign. Every other row
          // shows its full runtime.
          if (playingMeta.trackId == it.id) {
            Text(
              text = "-" + playingMeta.trackTimeRemaining().format(),
              color = DownpourTheme.colors.primary,
              style = MaterialTheme.typography.body1,
            )
          } else {
            Text(
              text = it.runtime.format(),
              color = DownpourTheme.colors.textPrimary,
              style = MaterialTheme.typography.body1,
            )
          }
          // Padding depends on what the row ends with: 8 dp start and 4 dp end around the 14 dp
          // spinner, and 12 dp start and 8 dp end around the 8 dp dot.
          Row(
            modifier = Modifier
              .fillMaxHeight()
              .padding(
                start = if (it.downloadState == DownloadState.DOWNLOADING) 8.dp else 12.dp,
                end = if (it.downloadState == DownloadState.DOWNLOADING) 4.dp else 8.dp,
              ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            if (it.downloadState == DownloadState.DOWNLOADING) {
              CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = DownpourTheme.colors.textSecondary,
                strokeWidth = 2.dp
              )
            } else {
              Box(
                modifier = Modifier
                  .size(8.dp)
                  .clip(CircleShape)
                  .background(it.downloadState.color)
              )
            }
          }
        }
      }
    }
  }
}

/**
 * The preview uses four sample tracks with mixed download states and a book state of
 * NOT_DOWNLOADED. So the switch renders off while the header reads "1/4 Downloaded".
 */
@Preview(showBackground = true, backgroundColor = 0xFFE8E8E8, showSystemUi = true)
@Composable
fun TrackListViewPreview() {
  DownpourTheme {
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

/**
 * This when is an expression with no else branch, so it compiles only while these three branches
 * cover every DownloadState. Each state maps to a single menu item.
 */
private fun DownloadState.toDropDownItems(): List<MenuItem> = when (this) {
  DownloadState.NOT_DOWNLOADED -> listOf(DownloadTitle)
  DownloadState.FINISHED -> listOf(DeleteAllTracks)
  DownloadState.DOWNLOADING -> listOf(StopDownload)
}

/**
 * Gives the colour of the dot at the end of each row. A DOWNLOADING row shows a spinner instead,
 * so the list never draws its yellow.
 */
private val DownloadState.color: Color
  get() = when (this) {
    DownloadState.NOT_DOWNLOADED -> Gray500
    DownloadState.FINISHED -> Green600
    DownloadState.DOWNLOADING -> Yellow200
  }

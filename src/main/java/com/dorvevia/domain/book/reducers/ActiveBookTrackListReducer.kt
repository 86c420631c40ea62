/*
 * Reduces one book's track list for a single action, either replacing the tracks or rewriting
 * their download states. Any action not matched returns the state unchanged. activeBookReducer
 * calls it for the downloading book. Only the two success cases that load a new list recompute
 * totalFileSize.
 */
package com.dorvevia.domain.book.reducers

import com.dorvevia.domain.book.model.DownloadState
import com.dorvevia.domain.book.model.FileSize
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.requests.BookRequest
import com.dorvevia.domain.book.requests.DownloaderRequest
import com.dorvevia.domain.book.requests.FileManagementRequest
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.book.state.TrackListState
import com.dorvevia.kracken.Action

fun activeBookTrackListReducer(action: Action, currentState: TrackListState): TrackListState {
    var newState: TrackListState = currentState

    when (action) {
        is FileManagementRequest.DeleteAllSelectedBooksData.ActiveBookTracklistToNotDownloaded -> {
            // Every track is marked NOT_DOWNLOADED, and its other fields stay as they were.
            newState = currentState.copy(
                tracks = currentState.tracks.map {
                    it.copy(downloadState = DownloadState.NOT_DOWNLOADED)
                }
            )
        }
        is BookRequest.SetActiveBook.Success -> {
            // The total is the sum of track sizes starting at FileSize(0); for example, sizes 10
            // and 20 give 30, and an empty list gives FileSize(0).
            newState = currentState.copy(
                loadingState = LoadingState.FINISHED,
                tracks = action.trackList,
                totalFileSize = action.trackList.map { it.size }.fold(FileSize(0)) { acc, size -> acc + size }
            )
        }
        is BookRequest.SetActiveBook.Failure -> {
            // Empties the tracks but leaves totalFileSize as it was, because copy keeps fields it
            // is not given.
            newState = currentState.copy(
                loadingState = LoadingState.FINISHED,
                tracks = listOf()
            )
        }
        is DownloaderRequest.RefreshTrackList.Success -> {
            newState = currentState.copy(
                loadingState = LoadingState.FINISHED,
                tracks = action.tracks,
                totalFileSize = action.tracks.map { it.size }.fold(FileSize(0)) { acc, size -> acc + size }
            )
        }
        is DownloaderRequest.RefreshTrackList.Removed -> {
            // Resets the track list to its defaults.
            newState = TrackListState()
        }
        is DownloaderRequest.UpdateTrackState.Success -> {
            // newTracks maps track ids to updated tracks; only tracks whose id is a key change,
            // and only their downloadState is taken from the cast TrackDao.
            newState = currentState.copy(
                tracks = currentState.tracks.map {
                    if (action.newTracks.containsKey(it.id))
                        it.copy(downloadState = (action.newTracks[it.id] as TrackDao).downloadState)
                    else
                        it
                }
            )
        }
        is FileManagementRequest.DeleteAllSelectedBooksData.Success -> {
            // Marks every track NOT_DOWNLOADED, the same way as the tracklist-to-not-downloaded
            // action above.
            newState = currentState.copy(
                tracks = currentState.tracks.map {
                    it.copy(downloadState = DownloadState.NOT_DOWNLOADED)
                }
            )
        }
    }

    return newState
}

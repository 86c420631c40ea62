/*
 * Immutable track list state, starting as loading with no tracks and a zero total size.
 */
package com.dorvevia.domain.book.state

import com.dorvevia.domain.book.model.FileSize
import com.dorvevia.domain.book.model.TrackDao

data class TrackListState(
	val loadingState: LoadingState = LoadingState.LOADING,
	val tracks: List<TrackDao> = emptyList(),
	val totalFileSize: FileSize = FileSize(0)
)

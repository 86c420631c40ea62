/*
 * Holds one audio track of a book, with its size wrapped and its download progress kept as a
 * state.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.PlayTime

data class TrackDao(
        val id: String,
        val name: String,
        val md5: String,
        val label: String,
        val sortOrder: Int,
        val runtime: PlayTime,
        val size: FileSize,
        val license: String?,
        val downloadState: DownloadState
)

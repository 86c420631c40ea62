package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.db.save
import com.dorvevia.domain.book.model.TrackDao
import com.dorvevia.domain.book.model.toDao
import com.dorvevia.networking.RestApi
import com.dorvevia.networking.data.toDbTrack
import com.dorvevia.networking.error.ApiError
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getOrElse

suspend fun fetchTrackList(
    sku: String,
    bookDbId: Long,
    api: RestApi,
    db: BlackstoneDB,
): Result<List<TrackDao>, ApiError> {

    val cachedTracks = db.trackQueries.getAllForBook(bookDbId)
        .executeAsList()

    // Any cached tracks are returned as they are; the API is called only when the book has none
    // stored.
    if(cachedTracks.isNotEmpty()) {
        return Ok(cachedTracks.map { track -> track.toDao() })
    }

    // An API error returns before anything is written.
    val response = api.fetchTrackList(sku).getOrElse {
        return Err(it)
    }

    // All saves share one transaction, so a failure part-way leaves no partial track list.
    val tracks = db.transactionWithResult {
        response.values.map { model ->
            model.toDbTrack(bookDbId).save(db)
        }
    }

    val result = tracks.map { dbTrack ->
        dbTrack.toDao()
    }

    return Ok(result)
}

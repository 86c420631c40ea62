package com.dorvevia.networking

import com.dorvevia.networking.data.BookAboutResponse
import com.dorvevia.networking.data.SyncLocationResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentLength

class RestApi(
  val client: ApiClient
) : TimeReportApi{

//  Book
  suspend fun about(bookId: String): Result<BookAboutResponse, ApiError> =
    client.get<BookAboutResponse>("book/$bookId/about")

  //  Sync Position
  suspend fun fetchSyncPosition(bookId: String): Result<SyncLocationResponse?, ApiError> {
    // Requested as a raw response so an empty body can be detected before decoding.
    val result = client.get<HttpResponse>("book/$bookId/sync/position")

    return when (result) {
      is Ok -> {
        val response = result.value
        // A missing Content-Length header counts as zero, so such a response also yields no
        // position.
        val length = response.contentLength() ?: 0

        // An empty body means no position has been stored yet.
        val body = if (length > 0) {
          response.body<SyncLocationResponse>()
        } else {
          null
        }
        // Ok(null) means no stored position, while request failures stay as Err.
        Ok(body)
      }
      is Err -> result
    }
  }
}

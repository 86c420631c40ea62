package com.dorvevia.networking

import com.dorvevia.networking.data.LibraryBookResponse
import com.dorvevia.networking.data.SearchHit
import com.dorvevia.networking.data.SearchResponse
import com.dorvevia.networking.data.WishlistBookResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Result

// Each request goes through ApiClient.get, which checks network reachability,
// sends the GET request, decodes the body into an Ok and maps failures to an Err.
class RestApi(
    private val client: ApiClient,
) : TimeReportApi {
    // Library
    suspend fun library(): Result<List<LibraryBookResponse>, ApiError> =
        client.get("account/library")

    // Store
    suspend fun search(
        searchTerm: String,
        page: Int,
        hitsPerPage: Int,
    ): Result<SearchResponse<SearchHit>, ApiError> =
        client.get("store/search") {
            // The term goes into the query string as given, with no trimming, so an empty term is
            // still sent.
            parameter("searchTerm", searchTerm)
            // Page and hits-per-page are not range-checked here, so zero or negative values reach
            // the server unchanged.
            parameter("page", page)
            parameter("hitsPerPage", hitsPerPage)
        }

    // Wishlist

    suspend fun fetchWishlist(): Result<List<WishlistBookResponse>, ApiError> =
        client.get("wishlist")
}

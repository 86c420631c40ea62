/*
 * Wraps the backend's REST endpoints as suspending calls that each return a Result holding either
 * a decoded response or an ApiError. Calls that build their own request first ask the ApiClient's
 * networkReachability whether a network is available, and return Err(NetworkNotReachable())
 * without sending anything if it is not. Requests go either through ApiClient's get and post
 * helpers or straight to its underlying client. They use a RequestBuilder for parameters or a
 * body, and ApiClient's setRequestContent, applyHeaders or appendHeaders for content and headers.
 * A decoding failure logs the raw body text and then, like any other exception, is passed to
 * ApiClient.handleError. The class keeps no state beyond the ApiClient it is given.
 */
package com.dorvevia.networking

import co.touchlab.kermit.Logger
import com.dorvevia.domain.book.purchase.ApiPurchaseRequest
import com.dorvevia.networking.data.AccountCredits
import com.dorvevia.networking.data.BookAboutResponse
import com.dorvevia.networking.data.CategoryResponse
import com.dorvevia.networking.data.CustomerReviewRequest
import com.dorvevia.networking.data.LibraryBookResponse
import com.dorvevia.networking.data.LoginResponse
import com.dorvevia.networking.data.MigrationData
import com.dorvevia.networking.data.RemoveFromWishlistRequest
import com.dorvevia.networking.data.ReviewsResponse
import com.dorvevia.networking.data.SearchHit
import com.dorvevia.networking.data.SearchResponse
import com.dorvevia.networking.data.SyncLocationRequest
import com.dorvevia.networking.data.SyncLocationResponse
import com.dorvevia.networking.data.TimeReportData
import com.dorvevia.networking.data.TimeReportResponse
import com.dorvevia.networking.data.Track
import com.dorvevia.networking.data.TrackUrlResponse
import com.dorvevia.networking.data.UserPlayTimeStats
import com.dorvevia.networking.data.WishlistBookResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import kotlinx.serialization.SerializationException

/**
 * through this class we communicate with the backend.
 */
class RestApi(
    private val client: ApiClient
) : TimeReportApi {

    /**
     * Sends the four values as named parameters in a POST to account/login and decodes the reply
     * into a LoginResponse. The reachability check comes first so that nothing is built or sent
     * while offline. Any exception from building, sending or decoding becomes an Err through
     * client.handleError.
     */
    suspend fun login(
        userName: String,
        password: String,
        deviceId: String,
        device: String
    ): Result<LoginResponse, ApiError> {
        if (client.networkReachability.isNetworkAvailable().not()) return Err(NetworkNotReachable())
        return try {
            val request = RequestBuilder().apply {
                parameter("deviceId", deviceId)
                parameter("userName", userName)
                parameter("password", password)
                parameter("device", device)

            }
            // client.post returns the decoded value itself rather than a Result, so it is wrapped
            // in Ok here, and its failures reach the catch below.
            val data = client.post<LoginResponse>("account/login", request)
            Ok(data)
        } catch (e: Exception) {
            return client.handleError(e)
        }
    }

    /**
     * Posts only the userName parameter to account/resetpassword. The reply is read as Unit, so
     * success yields Ok(Unit) with no data; the outcome depends only on whether post throws.
     */
    suspend fun resetPassword(userName: String): Result<Unit, ApiError> {
        if (client.networkReachability.isNetworkAvailable().not()) return Err(NetworkNotReachable())
        return try {
            val request = RequestBuilder().apply {
                parameter("userName", userName)
            }
            client.post<Unit>("account/resetpassword", request)
            Ok(Unit)
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun createAccount(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Result<Unit, ApiError> {
        if (client.networkReachability.isNetworkAvailable().not()) return Err(NetworkNotReachable())
        return try {
            val request = RequestBuilder().apply {
                parameter("firstName", firstName)
                parameter("lastName", lastName)
                // The email argument is sent under the userName key, the same key that login and
                // resetPassword use. No separate email parameter is sent.
                parameter("userName", email)
                parameter("password", password)

            }
            // As in resetPassword, the body is read as Unit, and Ok(Unit) is returned once post
            // completes without throwing.
            client.post<Unit>("account/create", request)
            Ok(Unit)

        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    // Each request goes through ApiClient.get, which checks network reachability,
    // sends the GET request, decodes the body into an Ok and maps failures to an Err.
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
            // page and hitsPerPage are passed on as given, with no range checks here. For example,
            // page 2 with hitsPerPage 20 adds those two values next to searchTerm.
            parameter("searchTerm", searchTerm)
            parameter("page", page)
            parameter("hitsPerPage", hitsPerPage)
        }

    // Wishlist

    suspend fun fetchWishlist(): Result<List<WishlistBookResponse>, ApiError> =
        client.get("wishlist")

    /**
     * Removes several books in one DELETE to wishlist. The skus travel in a
     * RemoveFromWishlistRequest body, not in the URL. An empty list is not short-circuited and is
     * still sent.
     */
    suspend fun removeFromWishlist(skus: List<String>): Result<Unit, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val requestBuilder = RequestBuilder()
            // The body must be set before the delete block runs, because setRequestContent reads
            // the builder inside that block while the request is being built.
            requestBuilder.body = RemoveFromWishlistRequest(skus)
            val response =
                client.client.delete {
                    url("wishlist")
                    // setRequestContent applies the RequestBuilder's content to this request.
                    // Every call to it in this class passes true as the last argument.
                    client.setRequestContent(this, requestBuilder, true)
                }
            // This inner try covers only decoding. A SerializationException here logs the raw text
            // first, while network and other failures fall through to the outer catch.
            try {
                Ok(response.body<Unit>())
            } catch (e: SerializationException) {
                // log the raw body that could not be deserialized
                val body = response.bodyAsText()
                Logger.e("ApiClient") { body }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Adds one book by sending its id under the sku parameter in a POST to wishlist, and returns
     * the wishlist entry that the server sends back.
     */
    suspend fun addToWishlist(bookId: String): Result<WishlistBookResponse, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val requestBuilder = RequestBuilder()
            requestBuilder.parameter("sku", bookId)
            val response =
                client.client.post {
                    url("wishlist")
                    client.setRequestContent(this, requestBuilder, true)
                }
            try {
                Ok(response.body<WishlistBookResponse>())
            } catch (e: SerializationException) {
                // log the raw body that could not be deserialized
                val body = response.bodyAsText()
                Logger.e("ApiClient") { body }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun storeCategories(): Result<List<CategoryResponse>, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val requestBuilder = RequestBuilder()
            val response =
                client.client.get {
                    url("store/categories")
                    url {
                        // Copies each RequestBuilder parameter onto the URL, converting values
                        // with toString. Nothing is added to requestBuilder before this point.
                        requestBuilder.parameters.forEach { (key, value) ->
                            parameters.append(key, value.toString())
                        }
                    }
                    headers {
                        // Headers are added through appendHeaders here, whereas storeCategory and
                        // fetchTrackList use applyHeaders.
                        client.appendHeaders(this)
                    }
                }
            try {
                Ok(response.body<List<CategoryResponse>>())
            } catch (e: SerializationException) {
                // log the raw body that could not be deserialized
                val body = response.bodyAsText()
                Logger.e("ApiClient") { body }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    // Suspending REST calls that load a store category, fetch a track list and delete the account.
    // Each call builds its request on the shared client's HttpClient, reads the typed body and
    // falls back to the client's error handling.
    suspend fun storeCategory(categoryId: Int, page: Int, hitsPerPage: Int): Result<SearchResponse<SearchHit>, ApiError> {
        // The category id goes into the path, so categoryId 12 requests store/categories/12. page
        // and hitsPerPage travel as parameters through applyTo.
        val url = "store/categories/$categoryId"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val requestBuilder = RequestBuilder()
            requestBuilder.parameter("page", page)
            requestBuilder.parameter("hitsPerPage", hitsPerPage)
            val response = client.client.get {
                url(url)
                // url is called twice. The first call sets the relative path, and the second lets
                // requestBuilder.applyTo add its parameters to that same URL builder.
                url { requestBuilder.applyTo(this) }
                headers { client.applyHeaders(this) }
            }
            try {
                Ok(response.body<SearchResponse<SearchHit>>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed before handling the error
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Returns the book's tracks as a map with string keys, decoded directly from the reply to
     * book/{sku}/tracklist. No parameters are added to the RequestBuilder.
     */
    suspend fun fetchTrackList(sku: String): Result<Map<String, Track>, ApiError> {
        val url = "book/$sku/tracklist"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val requestBuilder = RequestBuilder()
            val response = client.client.get {
                url(url)
                url { requestBuilder.applyTo(this) }
                headers { client.applyHeaders(this) }
            }
            try {
                Ok(response.body<Map<String, Track>>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed before handling the error
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Sends a DELETE to account with no body or parameters set on the RequestBuilder. It returns
     * the server's map of string keys to booleans unchanged; the keys are not interpreted here.
     */
    suspend fun deleteAccount(): Result<Map<String, Boolean>, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val requestBuilder = RequestBuilder()
            val response = client.client.delete {
                url("account")
                client.setRequestContent(this, requestBuilder, true)
            }
            try {
                Ok(response.body<Map<String, Boolean>>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed before handling the error
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

//  Book
    suspend fun about(bookId: String): Result<BookAboutResponse, ApiError> =
        client.get<BookAboutResponse>("book/$bookId/about")

    //  Sync Position
    suspend fun fetchSyncPosition(bookId: String): Result<SyncLocationResponse?, ApiError> {
        // Asking client.get for the raw HttpResponse lets the code look at the length before
        // choosing whether to decode.
        val result = client.get<HttpResponse>("book/$bookId/sync/position")

        return when (result) {
            is Ok -> {
                val response = result.value
                // contentLength() is null when the Content-Length header is absent, and that case
                // is treated as 0. So a reply with no header or a length of 0 gives Ok(null),
                // while a length of 57 is decoded into a SyncLocationResponse.
                val length = response.contentLength() ?: 0

                // An empty body means no position has been stored yet.
                val body = if (length > 0) {
                    response.body<SyncLocationResponse>()
                } else {
                    null
                }
                Ok(body)
            }
            is Err -> result
        }
    }

    /**
     * Posts the whole SyncLocationRequest as the body to book/{bookId}/sync/position. The path id
     * is taken from that same object, so the body and the URL name the same book.
     */
    suspend fun setSyncLocation(data: SyncLocationRequest): Result<Unit, ApiError> {
        val uri = "book/${data.bookId}/sync/position"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val builder = RequestBuilder()
            builder.body = data
            // Unlike the earlier calls, this request is assembled on a standalone
            // HttpRequestBuilder and run with HttpStatement.execute against client.client. The
            // method must be set to Post explicitly, because a new builder defaults to GET.
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(uri)
            client.setRequestContent(requestBuilder, builder, true)
            requestBuilder.method = HttpMethod.Post
            // execute sends the request and returns the response; the body is decoded from that
            // response below.
            val response = HttpStatement(requestBuilder, client.client).execute()
            try {
                Ok(response.body<Unit>())
            } catch (e: SerializationException) {
                // Log the raw body when it can't be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Fetches all reviews for one book from book/{bookId}/about/reviews, using a standalone
     * HttpRequestBuilder in the same way as setSyncLocation.
     */
    suspend fun fetchAllReviews(bookId: String): Result<ReviewsResponse, ApiError> {
        val path = "book/$bookId/about/reviews"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val builder = RequestBuilder()
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(path)
            requestBuilder.url {
                // This reads builder.queryParameters, not parameters, and copies each one by name
                // and value. Nothing is added to builder before this point.
                builder.queryParameters.forEach { parameters.append(it.name, it.value) }
            }
            requestBuilder.headers {
                client.appendHeaders(this)
            }
            // GET is already the builder's default, so this line only makes the method explicit.
            requestBuilder.method = HttpMethod.Get
            val response = HttpStatement(requestBuilder, client.client).execute()
            try {
                Ok(response.body<ReviewsResponse>())
            } catch (e: SerializationException) {
                // Log the raw body when it can't be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Posts the CustomerReviewRequest as the body to book/{bookId}/review. Here the book id comes
     * from the separate bookId argument, not from the request object.
     */
    suspend fun setUserReview(bookId: String, data: CustomerReviewRequest): Result<Unit, ApiError> {
        val uri = "book/$bookId/review"
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }
        return try {
            val builder = RequestBuilder()
            builder.body = data
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url(uri)
            client.setRequestContent(requestBuilder, builder, true)
            requestBuilder.method = HttpMethod.Post
            val response = HttpStatement(requestBuilder, client.client).execute()
            try {
                Ok(response.body<Unit>())
            } catch (e: SerializationException) {
                // Log the raw body when it can't be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun fetchTrackDownloadUrl(
        sku: String,
        trackName: String
    ): Result<String, ApiError> {
        // sku and trackName are inserted into the path as they are; for example, sku A1 with
        // trackName t3 requests book/A1/track/t3/url.
        val url = "book/$sku/track/$trackName/url"

        // ApiClient.get checks reachability, logs unreadable bodies and maps failures through handleError.
        return client.get<TrackUrlResponse>(url).map { it.url }
    }
    /**
     * Reads the account's credits from account/credits through client.get, with no parameters, and
     * returns the AccountCredits unchanged.
     */
    suspend fun fetchNumberOfCredits(): Result<AccountCredits, ApiError> {
        val url = "account/credits"
        return client.get<AccountCredits>(url)
    }

    /**
     * Implements TimeReportApi by posting the whole list of TimeReportData as one body to
     * duration-events. An empty list is still sent, and the decoded TimeReportResponse is
     * returned.
     */
    override suspend fun syncPlayDurationEvents(timeEvents: List<TimeReportData>): Result<TimeReportResponse, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val builder = RequestBuilder()
            builder.body = timeEvents
            val request = HttpRequestBuilder()
            request.url("duration-events")
            client.setRequestContent(request, builder, true)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, client.client).execute()
            try {
                Ok(response.body<TimeReportResponse>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed.
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Posts the purchase request to account/add-to-library/credits and returns the reply body
     * decoded as a String. It differs from addExternalPurchasedBookToLibrary only in its path.
     */
    suspend fun addCreditsPurchasedBookToLibrary(apiPurchaseRequest: ApiPurchaseRequest): Result<String, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val builder = RequestBuilder()
            builder.body = apiPurchaseRequest
            val request = HttpRequestBuilder()
            request.url("account/add-to-library/credits")
            client.setRequestContent(request, builder, true)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, client.client).execute()
            try {
                Ok(response.body<String>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed.
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    /**
     * Sends the same ApiPurchaseRequest body in the same way as addCreditsPurchasedBookToLibrary,
     * but to account/add-to-library/external, and also decodes the reply as a String.
     */
    suspend fun addExternalPurchasedBookToLibrary(apiPurchaseRequest: ApiPurchaseRequest): Result<String, ApiError> {
        if (!client.networkReachability.isNetworkAvailable()) {
            return Err(NetworkNotReachable())
        }

        return try {
            val builder = RequestBuilder()
            builder.body = apiPurchaseRequest
            val request = HttpRequestBuilder()
            request.url("account/add-to-library/external")
            client.setRequestContent(request, builder, true)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, client.client).execute()
            try {
                Ok(response.body<String>())
            } catch (e: SerializationException) {
                // Log the raw body that could not be parsed.
                val text = response.bodyAsText()
                Logger.e("ApiClient") { text }
                client.handleError(e)
            }
        } catch (e: Exception) {
            client.handleError(e)
        }

    }

    /**
     * Fetches the app migration data for the given device.
     */
    suspend fun getMigrationData(deviceId: String): Result<MigrationData, ApiError> {
        if (!client.networkReachability.isNetworkAvailable())
            return Err(NetworkNotReachable())

        return try {
            val builder = RequestBuilder()
            // deviceId is the only parameter, and it is sent in a POST to app-migration.
            builder.parameter("deviceId", deviceId)
            val response = client.client.post {
                url("app-migration")
                client.setRequestContent(this, builder, true)
            }
            try {
                Ok(response.body<MigrationData>())
            } catch (ex: SerializationException) {
                // Log the raw body that could not be decoded
                val text = response.bodyAsText()
                // Unlike the other calls, the logged text carries a prefix so the entry reads as a
                // parse failure.
                Logger.e("ApiClient") { "Unable to parse response: $text" }
                client.handleError(ex)
            }
        } catch (ex: Exception) {
            client.handleError(ex)
        }
    }

    /**
     * Fetches the user's listening stats.
     */
    suspend fun getChartData(): Result<UserPlayTimeStats, ApiError> {
        // Follows the same steps as storeCategories. It sends a GET to account/listening-stats
        // with the client's headers and any parameters that builder holds, then decodes the reply
        // into UserPlayTimeStats.
        if (!client.networkReachability.isNetworkAvailable())
            return Err(NetworkNotReachable())

        return try {
            val builder = RequestBuilder()
            val response = client.client.get {
                url("account/listening-stats")
                url {
                    builder.parameters.forEach { (key, value) -> parameters.append(key, value.toString()) }
                }
                headers {
                    client.appendHeaders(this)
                }
            }
            try {
                Ok(response.body<UserPlayTimeStats>())
            } catch (ex: SerializationException) {
                // Log the raw body that could not be decoded
                val text = response.bodyAsText()
                Logger.e("ApiClient") { "Unable to parse response: $text" }
                client.handleError(ex)
            }
        } catch (ex: Exception) {
            client.handleError(ex)
        }
    }
}

/*
 * Turns calls on the backend's REST endpoints into RxJava sources. Each method builds its request
 * headers, builds a body if the endpoint takes one and calls restClient, then hands the response
 * string to jsonParser. Most bodies come from a string map passed through
 * restClient.convertHashMapToRequestBody, and two are built here as JSON text. When the parser
 * returns an array, its items are emitted one by one through an Observable. All requests carry
 * sessionId under X-API-KEY except createAccount, login and resetPassword, which use the post
 * overload without headers.
 */
package com.cydevan.data.net.rest

import com.cydevan.data.entity.api.AccountCredits
import com.cydevan.data.entity.api.AuthorInfo
import com.cydevan.data.entity.api.BookData
import com.cydevan.data.entity.api.BookDetails
import com.cydevan.data.entity.api.Category
import com.cydevan.data.entity.api.CreateAccountData
import com.cydevan.data.entity.api.ResetPasswordData
import com.cydevan.data.entity.api.Session
import com.cydevan.data.entity.api.StoreResponse
import com.cydevan.data.entity.api.SyncData
import com.cydevan.data.entity.api.TrackData
import com.cydevan.data.entity.api.UserReview
import com.cydevan.data.entity.api.WishListItem
import com.cydevan.data.entity.mapper.json.IJsonParser
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.net.URLEncoder
import java.util.Arrays

import javax.inject.Inject
import javax.inject.Named

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * Requests use the sessionId injected at construction, so a different session value only reaches
 * requests through a new instance.
 */
class RestApiImp @Inject constructor(private val restClient: RestClient,
                                     private val jsonParser: IJsonParser,
                                     @param:Named("sessionId") private val sessionId: String) : IRestApi {


    /**
     * Content type for the two bodies written by hand as JSON, in buyBookWithAndroidPay and
     * removeFromWishList.
     */
    val JSON = MediaType.parse("application/json; charset=utf-8")

    /**
     * @return Observable<BookData> with list of books
     */
    override fun getLibrary(): Observable<BookData> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // get yields a Single holding the response text. It is turned into an Observable so the
        // parsed array can be flattened: an array of three books emits three BookData items, and
        // an empty array completes with no items.
        return restClient.get("/account/library", headers)
                .toObservable()
                .flatMap { s -> Observable.fromArray(*jsonParser.parseLibrary(s)) }
    }


    /**
     * @param trackName string name of track
     * @param elapsedTimeSeconds position of the book
     * @param bookID holds the book id
     * @return Completable object
     */
    override fun setBookPosition(trackName: String, elapsedTimeSeconds: Float, bookID: String): Completable {
        val params = HashMap<String, String>()
        params.put("trackName", trackName)
        // The position goes as the Float's string form, for example 93.25f becomes "93.25".
        params.put("elapsedTime", elapsedTimeSeconds.toString())

        val requestBody = restClient.convertHashMapToRequestBody(params)

        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // ignoreElement drops the response text, so subscribers learn only whether the post
        // succeeded or failed.
        return restClient.post("/book/$bookID/sync/position", headers, requestBody).ignoreElement()
    }

    /**
     * @param bookID book id
     * @return Single<SyncData> object
     */
    override fun getBookPosition(bookID: String): Single<SyncData> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // An exception thrown by parseSync inside map reaches subscribers as an error of this
        // Single, not as a thrown exception.
        return restClient.get("/book/$bookID/sync/position", headers)
                .map { s -> jsonParser.parseSync(s) }
    }

    /**
     * @param sku Book id
     * @param trackName name of the track to download
     * @return Response
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun getTrackDownloadRequest(sku: String, trackName: String): Response {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // Unlike the other methods, this one runs the request at once and returns the OkHttp
        // Response itself. The caller must read and close its body.
        return restClient.getRaw("/book/$sku/track/$trackName", headers)
    }

    /**
     * @param sku Book id
     * @return Observable<TrackData> list of track data
     */
    override fun getTrackList(sku: String): Observable<TrackData> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // The response is flattened the same way as in getLibrary, with one TrackData emitted per
        // parsed entry.
        return restClient.get("/book/$sku/tracklist", headers)
                .toObservable()
                .flatMap { s -> Observable.fromArray(*jsonParser.parseTrackList(s)) }
    }

    override fun getAccountCredits(): Single<AccountCredits> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // Yields a single parsed object; nothing is flattened.
        return restClient.get("/account/credits", headers)
                .map { s -> jsonParser.parseAccountCredits(s) }
    }


    /**
     * @return Observable<WishListItem> list of wish list items
     */
    override fun getWishList(): Observable<WishListItem> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // flatMapObservable converts the Single straight to an Observable. Wrapping the array with
        // Arrays.asList gives the same one-item-per-element emission as fromArray.
        return restClient.get("/wishlist", headers)
                .flatMapObservable { s -> Observable.fromIterable(Arrays.asList(*jsonParser.parseWishList(s))) }
    }


    /**
     * @param bookID book ID
     * @return Single<BookDetails> book details
     */
    override fun getBookDetails(bookID: String): Single<BookDetails> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        return restClient.get("/book/$bookID/about", headers)
                .map { s -> jsonParser.parseBookDetails(s) }
    }

    override fun buyBookWithCredits(sku: String, price: String): Completable {
        val params = HashMap<String, String>()
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // sku and price are sent exactly as the caller passes them; price is not parsed or checked
        // here.
        params.put("sku", sku)
        params.put("price", price)

        val requestBody = restClient.convertHashMapToRequestBody(params)

        // Completes when the post succeeds and discards the response text.
        return restClient.post("/account/add-to-library/credits", headers, requestBody).toCompletable()
    }

    override fun buyBookWithAndroidPay(sku: String,
                                       price: String,
                                       purchaseId: String,
                                       token: String,
                                       receipt: JsonObject): Completable {

        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // This endpoint takes a JSON body rather than the map conversion, because receipt is a
        // nested JSON object that a string map cannot hold.
        val jsonParams = JsonObject()
        jsonParams.addProperty("sku", sku)
        jsonParams.addProperty("price", price)
        jsonParams.addProperty("purchaseId", purchaseId)
        jsonParams.addProperty("token", token)
        // The partner field is always the literal "google", whatever the other arguments are.
        jsonParams.addProperty("partner", "google")
        // The receipt is added as a nested object, not as a quoted string.
        jsonParams.add("receipt", receipt)
        val body = RequestBody.create(JSON, jsonParams.toString())

        return restClient.post("/account/add-to-library/external", headers, body).toCompletable()
    }

    /**
     * @param bookId - bookId of the book being reviewed
     * @param nickName - nickname sent with the review
     * @param reviewTitle - book review title
     * @param reviewText - book reviewText
     * @param ratings - book ratings
     * @return Completable (review book)
     */
    override fun reviewBook(bookId: String, nickName: String, reviewTitle: String, reviewText: String, ratings: List<Int>): Completable {
        val params = HashMap<String, String>()
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        params.put("nickname", nickName)
        params.put("title", reviewTitle)
        params.put("detail", reviewText)
        // The ratings go as the list's toString form, so listOf(4, 5, 3) is sent as "[4, 5, 3]".
        params.put("ratings", ratings.toString())

        val requestBody = restClient.convertHashMapToRequestBody(params)

        return restClient.post("/book/$bookId/about/review", headers, requestBody).toCompletable()
    }

    override fun addToWishList(sku: String): Completable {
        val params = HashMap<String, String>()
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        params.put("sku", sku)

        val requestBody = restClient.convertHashMapToRequestBody(params)

        return restClient.post("/wishlist", headers, requestBody).toCompletable()
    }

    override fun removeFromWishList(sku: String): Completable {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        val json = JSONObject()

        // The endpoint takes an array of skus, but only the one given sku is put in it, for
        // example {"skus":["abc"]}.
        val skus = JSONArray()
        skus.put(sku)

        json.put("skus", skus)
        val requestBody = RequestBody.create(JSON, json.toString())

        // This is a DELETE that carries a request body; the path is the same one addToWishList
        // posts to.
        return restClient.delete("/wishlist", headers, requestBody).toCompletable()
    }

    /**
     * @param bookID book id
     * @return Observable<AuthorInfo>
     */
    override fun getAuthorInfo(bookID: String): Observable<AuthorInfo> {
        // The map stays empty, so this POST carries a body with no fields.
        val params = HashMap<String, String>()
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        val requestBody = restClient.convertHashMapToRequestBody(params)
        return restClient.post("/book/$bookID/about/authors", headers, requestBody)
                .flatMapObservable { s -> Observable.fromIterable(Arrays.asList(*jsonParser.parseAuthorInfo(s))) }

    }


    /**
     * @param bookID book id
     * @return UserReview observable
     */
    override fun getUserReviews(bookID: String): Observable<UserReview> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // Note the plural "reviews" path: it returns every review as a stream, while getUserReview
        // reads the singular path.
        return restClient.get("/book/$bookID/about/reviews", headers)
                .flatMapObservable { s -> Observable.fromIterable(Arrays.asList(*jsonParser.parseUserReviews(s))) }

    }

    /**
     * @param bookID book ID
     * @return single with a single user review
     */
    override fun getUserReview(bookID: String): Single<UserReview> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()
        // Reads the singular review path, the same one reviewBook posts to, and parses one
        // UserReview.
        return restClient.get("/book/$bookID/about/review", headers)
                .map { s -> jsonParser.parseUserReview(s) }

    }

    /**
     * @param first - first name
     * @param last  - last name
     * @param email - email address
     * @param pass  - password
     * @return single with  CreateAccountData object
     */
    override fun createAccount(first: String, last: String, email: String, pass: String): Single<CreateAccountData> {
        val params = HashMap<String, String>()
        params.put("firstName", first)
        params.put("lastName", last)
        // The email is sent in the userName field, as in login and resetPassword.
        params.put("userName", email)
        params.put("password", pass)
        val requestBody = restClient.convertHashMapToRequestBody(params)
        // No headers are passed, so this request carries no X-API-KEY.
        return restClient.post("/account/create", requestBody)
                .map { s -> jsonParser.parseCreateAccount(s) }
    }

    override fun login(userName: String, password: String, deviceId: String, deviceName: String): Single<Session> {
        val params = HashMap<String, String>()
        params.put("userName", userName)
        params.put("password", password)
        params.put("deviceId", deviceId)
        params.put("device", deviceName)
        val requestBody = restClient.convertHashMapToRequestBody(params)
        // Like createAccount, this request is sent without headers; the reply is parsed into a
        // Session.
        return restClient.post("/account/login", requestBody).map { s -> jsonParser.parseSession(s) }
    }


    /**
     * @param email users email address
     * @return single with ResetPassword object
     */
    override fun resetPassword(email: String): Single<ResetPasswordData> {
        val params = HashMap<String, String>()
        // The email goes in the userName field.
        params.put("userName", email)
        val requestBody = restClient.convertHashMapToRequestBody(params)
        return restClient.post("/resetpassword", requestBody)
                .map { s -> jsonParser.parseResetPassword(s) }

    }


    override fun getCategories(): Single<List<Category>> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()

        // parseCategories runs on the response text first.
        val categories = restClient.get("/store/categories", headers)
                .map { s -> jsonParser.parseCategories(s) }

        // toList copies the parsed result into a List, so the Single matches the declared
        // List<Category> type.
        return categories.map { categories1 ->
            categories1.toList()
        }
    }

    override fun getCategoryData(categoryId: Int, page: Int) : Single<StoreResponse> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()

        // Both numbers are put into the URL unchanged, for example categoryId 7 and page 2 give
        // "/store/categories/7?page=2".
        return restClient.get("/store/categories/$categoryId?page=$page", headers).map { s -> jsonParser.parseStoreResponse(s) }

    }
    override fun search(searchTerm: String, page: Int) : Single<StoreResponse> {
        val builder = Headers.Builder()
        builder.add("X-API-KEY", sessionId)
        val headers = builder.build()

        // the search term is user input, so it is encoded before going into the query string
        val encodedTerm = URLEncoder.encode(searchTerm, "UTF-8")
        // The page size is always 50. With the encoding above, "sci fi & more" goes into the query
        // as "sci+fi+%26+more", so the ampersand cannot split the query.
        return restClient.get("/store/search?searchTerm=$encodedTerm&page=$page&hitsPerPage=50", headers)
                .map { s -> jsonParser.parseStoreResponse(s) }
    }


}

// Stand-in for the store's REST API (not reachable here): the endpoints com.dorvevia.networking.RestApi calls, with
// state kept in memory and seeded from stubs/storeapi/seed.json; serves on loopback over the JDK's HTTP server.
// Run by hand: mvn -q -B compile exec:java -Dexec.mainClass=storeapi.StoreApiServerKt [-Dexec.args="PORT SEED"]
// (PORT defaults to 8765, the port of R.string.api_url; 0 takes a free one).
package storeapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

const val DEFAULT_PORT = 8765
const val DEFAULT_SEED = "stubs/storeapi/seed.json"

fun main(args: Array<String>) {
    val server = StoreApiServer.start(args.getOrNull(0)?.toInt() ?: DEFAULT_PORT, File(args.getOrNull(1) ?: DEFAULT_SEED))
    println("Store API stand-in on ${server.baseUrl}")
}

/** An answer other than 200, with the message the app's ApiErrorResponse reads. */
class ApiFailure(val status: Int, message: String) : Exception(message)

class StoreApiServer private constructor(val state: StoreState, port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { r -> Thread(r, "store-api").apply { isDaemon = true } }
    private val audio = mutableMapOf<Pair<String, String>, ByteArray>()
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        // Tracks are made once, so their md5 and size stay the same across track lists and downloads.
        for (book in state.books) book.tracks.forEachIndexed { i, track ->
            audio[book.sku to book.trackName(i)] = StoreMedia.silentMp4(track.seconds)
        }
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = executor
        server.start()
    }

    fun stop() {
        server.stop(0)
        executor.shutdown()
    }

    private class Call(val exchange: HttpExchange, val base: String, val body: JsonElement?, val query: Map<String, String>) {
        val method: String get() = exchange.requestMethod
        fun string(name: String) = (body as? JsonObject)?.get(name)?.let { (it as? JsonPrimitive)?.contentOrNull }
        fun number(name: String) = (body as? JsonObject)?.get(name)?.let { (it as? JsonPrimitive)?.doubleOrNull }
        fun required(name: String) = string(name)?.takeIf { it.isNotBlank() } ?: throw ApiFailure(400, "$name is required")
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trim('/').split('/').filter { it.isNotEmpty() }
            val base = "http://${exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"}/"
            // Covers and samples are fetched by image loaders and players, without the API headers.
            when {
                path.size == 2 && path[0] == "image" -> return send(exchange, 200, StoreMedia.cover(path[1]), "image/png")
                path.size == 2 && path[0] == "sample" -> {
                    val book = state.book(path[1]) ?: throw ApiFailure(404, "No such book")
                    return send(exchange, 200, audio.getValue(book.sku to book.trackName(0)), "audio/mp4")
                }
            }
            if (exchange.requestHeaders.getFirst("X-API-STORE-CODE") != state.seed.storeCode) {
                throw ApiFailure(400, "Unknown store")
            }
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) null else Json.parseToJsonElement(text)
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            val call = Call(exchange, base, body, query)
            val answer: Any = synchronized(state) { route(call, path) }
            when (answer) {
                is ByteArray -> send(exchange, 200, answer, "audio/mp4")
                is String -> send(exchange, 200, answer.encodeToByteArray(), "text/plain; charset=utf-8")
                is Unit -> send(exchange, 204, null, null)
                else -> send(exchange, 200, Json.encodeToString(JsonElement.serializer(), answer as JsonElement).encodeToByteArray(), "application/json")
            }
        } catch (failure: ApiFailure) {
            val message = buildJsonObject { put("message", failure.message) }.toString()
            send(exchange, failure.status, message.encodeToByteArray(), "application/json")
        } catch (e: Exception) {
            val message = buildJsonObject { put("message", e.toString()) }.toString()
            send(exchange, 500, message.encodeToByteArray(), "application/json")
        }
    }

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray?, type: String?) {
        type?.let { exchange.responseHeaders.set("Content-Type", it) }
        exchange.sendResponseHeaders(status, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun route(call: Call, path: List<String>): Any {
        val m = call.method
        val p = path.joinToString("/")
        return when {
            m == "POST" && p == "account/login" -> login(call)
            m == "POST" && p == "account/create" -> createAccount(call)
            m == "POST" && p == "account/resetpassword" -> resetPassword(call)
            m == "DELETE" && p == "account" -> { state.deleteAccount(user(call)); success() }
            m == "GET" && p == "account/credits" -> buildJsonObject { put("credits", user(call).credits) }
            m == "GET" && p == "account/library" -> JsonArray(user(call).let { u -> u.library.map { libraryBook(call, it) } })
            m == "GET" && p == "account/listening-stats" -> listeningStats(call, user(call))
            m == "POST" && p == "account/add-to-library/credits" -> addWithCredits(call, user(call))
            m == "POST" && p == "account/add-to-library/external" -> addWithToken(call, user(call))
            m == "GET" && p == "store/categories" -> categories(call)
            m == "GET" && path.size == 3 && p.startsWith("store/categories/") -> categoryPage(call, path[2])
            m == "GET" && p == "store/search" -> search(call)
            m == "GET" && p == "wishlist" -> JsonArray(user(call).wishlist.mapNotNull { state.book(it) }.map { wishlistBook(call, it) })
            m == "POST" && p == "wishlist" -> addToWishlist(call, user(call))
            m == "DELETE" && p == "wishlist" -> removeFromWishlist(call, user(call))
            m == "POST" && p == "duration-events" -> durationEvents(call, user(call))
            m == "POST" && p == "app-migration" -> appMigration(call)
            path.size >= 3 && path[0] == "book" -> bookRoute(call, path)
            else -> throw ApiFailure(404, "No route for $m /$p")
        }
    }

    private fun bookRoute(call: Call, path: List<String>): Any {
        val book = state.book(path[1]) ?: throw ApiFailure(404, "No such book")
        val rest = path.drop(2).joinToString("/")
        return when {
            call.method == "GET" && rest == "about" -> about(call, book)
            call.method == "GET" && rest == "about/reviews" -> buildJsonObject {
                put("reviews", JsonArray(state.seed.reviews.filter { it.bookId == book.bookId }.map { review(it) }))
            }
            call.method == "POST" && rest == "review" -> addReview(call, book, user(call))
            call.method == "GET" && rest == "sync/position" -> state.syncPositions[user(call).id to book.bookId]?.let { syncPosition(it) } ?: Unit
            call.method == "POST" && rest == "sync/position" -> setSyncPosition(call, book, user(call))
            call.method == "GET" && rest == "tracklist" -> trackList(book, owner(call, book))
            call.method == "GET" && path.size == 4 && path[2] == "track" -> { owner(call, book); track(book, path[3]) }
            call.method == "GET" && path.size == 5 && path[2] == "track" && path[4] == "url" -> {
                owner(call, book)
                track(book, path[3])
                buildJsonObject { put("url", "${call.base}book/${book.sku}/track/${path[3]}") }
            }
            else -> throw ApiFailure(404, "No route for ${call.method} /${path.joinToString("/")}")
        }
    }

    // Accounts and sessions

    private fun session(call: Call) = call.exchange.requestHeaders.getFirst("X-API-KEY")

    private fun user(call: Call) = state.account(session(call)) ?: throw ApiFailure(401, "Unknown or missing session")

    private fun owner(call: Call, book: Book) = user(call).also {
        if (!it.owns(book.sku)) throw ApiFailure(403, "${book.title} is not in your library")
    }

    private fun login(call: Call): JsonObject {
        val userName = call.required("userName")
        val account = state.accounts.firstOrNull { it.userName.equals(userName, ignoreCase = true) }
        if (account == null || account.password != call.string("password")) throw ApiFailure(401, "Wrong user name or password")
        val session = state.openSession(account, call.string("deviceId").orEmpty(), call.string("device").orEmpty())
        return buildJsonObject {
            put("id", account.id)
            put("sessionId", session.key)
            put("credits", account.credits)
        }
    }

    private fun createAccount(call: Call): JsonObject {
        val userName = call.required("userName")
        val password = call.required("password")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(userName)) throw ApiFailure(400, "Enter a valid email address")
        if (password.length < 8) throw ApiFailure(400, "The password needs at least 8 characters")
        if (state.accounts.any { it.userName.equals(userName, ignoreCase = true) }) {
            throw ApiFailure(400, "An account already exists for $userName")
        }
        val account = state.createAccount(call.required("firstName"), call.required("lastName"), userName, password)
        return buildJsonObject {
            put("customerID", account.id)
            put("email", account.userName)
        }
    }

    private fun resetPassword(call: Call): JsonObject {
        val userName = call.required("userName")
        val account = state.accounts.firstOrNull { it.userName.equals(userName, ignoreCase = true) }
            ?: throw ApiFailure(404, "No account for $userName")
        account.passwordResets++
        return success()
    }

    private fun appMigration(call: Call): JsonObject {
        val account = user(call)
        state.sessions.getValue(session(call)!!).deviceId = call.required("deviceId")
        return buildJsonObject { put("userId", account.id) }
    }

    // Catalogue

    private fun imageUrl(call: Call, book: Book) = "${call.base}image/${book.bookId}.png"
    private fun webUrl(book: Book) = "https://www.example.com/book/${book.bookId}"

    private fun categories(call: Call) = JsonArray(state.seed.categories.map { category ->
        val books = category.books.mapNotNull { state.book(it) }
        buildJsonObject {
            put("id", category.id)
            put("label", category.label)
            // Only a category of a single book names it: the app then shows that book, not a page of hits.
            put("book", books.singleOrNull()?.let { book ->
                buildJsonObject {
                    put("title", book.title)
                    put("image_url", imageUrl(call, book))
                    putJsonArray("sku") { add(JsonPrimitive(book.sku)) }
                }
            } ?: JsonNull)
        }
    })

    private fun categoryPage(call: Call, id: String): JsonObject {
        val category = state.seed.categories.firstOrNull { it.id.toString() == id } ?: throw ApiFailure(404, "No such category")
        return page(call, "", category.books.mapNotNull { state.book(it) })
    }

    private fun search(call: Call): JsonObject {
        val term = call.query["searchTerm"].orEmpty().trim()
        val hits = state.books.filter { book ->
            listOfNotNull(book.title, book.author, book.narrator, book.series).any { it.contains(term, ignoreCase = true) }
        }
        return page(call, term, hits)
    }

    /** One page of hits; pages count from 0. */
    private fun page(call: Call, query: String, books: List<Book>): JsonObject {
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val perPage = call.query["hitsPerPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        return buildJsonObject {
            put("nb_hits", books.size)
            put("page", page)
            put("nb_pages", (books.size + perPage - 1) / perPage)
            put("query", query)
            put("hits", JsonArray(books.drop(page * perPage).take(perPage).map { book ->
                buildJsonObject {
                    put("title", book.title)
                    put("web_url", webUrl(book))
                    put("image_url", imageUrl(call, book))
                    put("author", book.author)
                    put("release_date", book.releaseDate)
                    put("book_id", book.bookId)
                }
            }))
        }
    }

    private fun about(call: Call, book: Book): JsonObject {
        val account = state.account(session(call))
        val owned = account?.library?.firstOrNull { it.sku == book.sku }
        return buildJsonObject {
            put("title", book.title)
            put("subtitle", book.subtitle)
            put("abridgement", book.abridgement)
            book.series?.let { series ->
                put("series_info_new", buildJsonObject {
                    put("name", series)
                    put("number_in_series", book.numberInSeries ?: 0)
                    put("skus_in_series", JsonArray(state.books.filter { it.series == series }.map {
                        buildJsonObject { put("sku", it.sku); put("number_in_series", it.numberInSeries ?: 0) }
                    }))
                })
            }
            put("release_date", book.releaseDate)
            put("number_in_series", book.numberInSeries)
            put("narrator_info", JsonArray(listOfNotNull(book.narrator).map { person(it) }))
            put("author_info", JsonArray(listOf(person(book.author))))
            put("runtime", book.runtimeSeconds / 3600)
            put("imprint", book.imprint)
            put("provider", book.provider)
            put("author", book.author)
            put("narrator", book.narrator)
            put("image_url", imageUrl(call, book))
            put("description", book.description)
            put("category", book.category)
            put("sample_url", "${call.base}sample/${book.sku}")
            put("quotes", JsonArray(book.quotes))
            put("products", buildJsonArray {
                add(buildJsonObject {
                    put("sku", book.sku)
                    put("price", book.price)
                    put("imprint", book.imprint)
                    put("provider", book.provider)
                    put("is_drm", book.isDrm)
                    put("isbn_10", JsonNull)
                    put("isbn_13", JsonNull)
                    put("is_purchasable", !(account?.owns(book.sku) ?: false))
                    put("is_in_preorder", book.isPreorder)
                    put("is_ebook", false)
                    put("rental_length", JsonNull)
                    put("rental_grace_period", JsonNull)
                    put("is_rental", false)
                    put("release_date", book.releaseDate)
                    put("credits", book.credits)
                    put("ios_product_id", book.sku.lowercase())
                    put("android_product_id", book.sku.lowercase())
                    // Only for a book the account owns: the app takes any list here as "in the library".
                    owned?.let {
                        put("customer_library", JsonArray(listOf(buildJsonObject {
                            put("sku", it.sku)
                            put("rental_length", JsonNull)
                            put("rental_grace_period", JsonNull)
                            put("expiration", JsonNull)
                            put("first_play", JsonNull)
                            put("purchase_date", it.purchaseDate)
                        })))
                    }
                })
            })
        }
    }

    private fun person(name: String) = buildJsonObject { put("name", name); put("description", JsonNull) }

    private fun review(review: Review) = buildJsonObject {
        put("created_at", review.createdAt)
        put("customer_id", review.customerId)
        put("nickname", review.nickname)
        put("title", review.title)
        put("detail", review.detail)
        put("overall_performance", review.overallPerformance)
        put("narration", review.narration)
        put("story", review.story)
    }

    private fun addReview(call: Call, book: Book, account: Account): JsonObject {
        val title = call.required("title")
        if (title.length < 4) throw ApiFailure(400, "Review title must be at least 4 characters long")
        val ratings = listOf("overallPerformance", "narration", "story").map {
            call.number(it)?.takeIf { r -> r in 0.0..5.0 } ?: throw ApiFailure(400, "$it must be a rating from 0 to 5")
        }
        state.seed.reviews.add(Review(book.bookId, account.id, call.required("nickname"), title, call.string("detail").orEmpty(),
            ratings[0], ratings[1], ratings[2], now().toString()))
        return success()
    }

    // The user's library

    private fun libraryBook(call: Call, owned: Owned): JsonObject {
        val book = state.book(owned.sku)!!
        return buildJsonObject {
            put("title", book.title)
            put("sku", book.sku)
            put("book_id", book.bookId)
            put("rental_length", JsonNull)
            put("rental_days_extended", 0)
            put("rental_grace_period", JsonNull)
            put("expiration", JsonNull)
            put("first_play", state.playEvents.filter { it.bookId == book.bookId }.minOfOrNull { it.createdAt }?.toString())
            put("purchase_date", owned.purchaseDate)
            put("image_url", imageUrl(call, book))
            put("release_date", book.releaseDate)
            put("downpour_url", webUrl(book))
            put("author", book.author)
            put("series", book.series)
            put("is_drm", book.isDrm)
            put("runtime", book.runtimeSeconds / 3600)
            put("is_rental", false)
            put("is_downloadable", true)
            put("is_ebook", false)
        }
    }

    private fun wishlistBook(call: Call, book: Book) = buildJsonObject {
        put("sku", book.sku)
        put("book_id", book.bookId)
        put("title", book.title)
        put("author", book.author)
        put("release_date", book.releaseDate)
        put("image_url", imageUrl(call, book))
    }

    private fun addToWishlist(call: Call, account: Account): JsonObject {
        // The app sends a book id under "sku"; a sku is taken too.
        val book = state.book(call.required("sku")) ?: throw ApiFailure(404, "No such book")
        if (book.sku !in account.wishlist) account.wishlist.add(book.sku)
        return wishlistBook(call, book)
    }

    private fun removeFromWishlist(call: Call, account: Account): JsonObject {
        val skus = (call.body as? JsonObject)?.get("skus")?.jsonArray?.map { it.jsonPrimitive.content }
            ?: throw ApiFailure(400, "skus is required")
        account.wishlist.removeAll { it in skus }
        return success()
    }

    private fun addToLibrary(account: Account, book: Book): String {
        account.library.add(Owned(book.sku, now().toString()))
        account.wishlist.remove(book.sku)
        return "${book.title} was added to your library"
    }

    private fun purchasable(call: Call, account: Account): Book {
        val book = state.book(call.required("sku")) ?: throw ApiFailure(404, "No such book")
        if (account.owns(book.sku)) throw ApiFailure(400, "${book.title} is already in your library")
        return book
    }

    private fun addWithCredits(call: Call, account: Account): String {
        val book = purchasable(call, account)
        if (account.credits < book.credits) throw ApiFailure(400, "Not enough credits for ${book.title}")
        account.credits -= book.credits
        return addToLibrary(account, book)
    }

    private fun addWithToken(call: Call, account: Account): String {
        val book = purchasable(call, account)
        // Only a token the platform store issued for this sku pays for it, and only once.
        val token = call.required("token")
        if (state.seed.purchaseTokens[token] != book.sku) throw ApiFailure(400, "The purchase could not be verified")
        state.seed.purchaseTokens.remove(token)
        return addToLibrary(account, book)
    }

    // Playback

    private fun trackList(book: Book, account: Account) = buildJsonObject {
        book.tracks.forEachIndexed { i, track ->
            val name = book.trackName(i)
            val bytes = audio.getValue(book.sku to name)
            put(name, buildJsonObject {
                put("book", book.sku)
                put("label", track.label)
                put("md5", MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) })
                put("name", name)
                put("order", i + 1)
                put("runtime", track.seconds)
                put("size", bytes.size)
                if (book.isDrm) put("license", "${account.id}:${book.sku}:$name")
            })
        }
    }

    private fun track(book: Book, name: String) = audio[book.sku to name] ?: throw ApiFailure(404, "No such track")

    private fun syncPosition(position: SyncPosition) = buildJsonObject {
        put("trackName", position.trackName)
        put("elapsedTime", position.elapsedTime)
        put("bookId", position.bookId)
        put("device", position.device)
        put("deviceId", position.deviceId)
        put("lastSynced", position.lastSynced.toString())
    }

    private fun setSyncPosition(call: Call, book: Book, account: Account): JsonObject {
        val trackName = call.required("trackName")
        if (book.tracks.indices.none { book.trackName(it) == trackName }) throw ApiFailure(400, "No track $trackName")
        val elapsed = call.number("elapsedTime")?.takeIf { it >= 0 } ?: throw ApiFailure(400, "elapsedTime is required")
        val deviceId = state.sessions.getValue(session(call)!!).deviceId
        state.syncPositions[account.id to book.bookId] =
            SyncPosition(trackName, elapsed, book.bookId, call.string("device").orEmpty(), deviceId, now())
        return success()
    }

    private fun durationEvents(call: Call, account: Account) = buildJsonObject {
        val events = (call.body as? JsonArray) ?: throw ApiFailure(400, "A list of events is required")
        put("events", JsonArray(events.map { element ->
            val event = element.jsonObject
            val sku = event["sku"]?.jsonPrimitive?.contentOrNull.orEmpty()
            val seconds = event["duration"]?.jsonPrimitive?.doubleOrNull ?: 0.0
            val createdAt = runCatching { Instant.parse(event["created_at"]!!.jsonPrimitive.content) }.getOrElse { now() }
            val errors = listOfNotNull(
                "Book $sku is not in the library".takeIf { state.book(sku)?.let { account.owns(it.sku) } != true },
                "The duration must be more than zero".takeIf { seconds <= 0 },
            )
            if (errors.isEmpty()) state.playEvents.add(PlayEvent(account.id, state.book(sku)!!.bookId, seconds, createdAt))
            JsonObject(event + mapOf(
                "error" to if (errors.isEmpty()) JsonNull else JsonArray(errors.map { JsonPrimitive(it) }),
                "expires" to if (errors.isEmpty()) JsonNull else JsonPrimitive(now().plus(Duration.ofDays(7)).toString()),
            ))
        }))
    }

    /** Seconds listened on each of the last seven days (today last), this week's total and the books played. */
    private fun listeningStats(call: Call, account: Account): JsonObject {
        val today = now().truncatedTo(ChronoUnit.DAYS)
        val events = state.playEvents.filter { it.accountId == account.id }
        fun week(list: List<PlayEvent>) = (6 downTo 0).map { back ->
            val day = today.minus(Duration.ofDays(back.toLong()))
            list.filter { !it.createdAt.isBefore(day) && it.createdAt.isBefore(day.plus(Duration.ofDays(1))) }.sumOf { it.seconds }
        }
        val totals = week(events)
        return buildJsonObject {
            put("totals", JsonArray(totals.map { JsonPrimitive(it) }))
            put("total_play_time_this_week", totals.sum())
            put("recently_played_books", JsonArray(events.groupBy { it.bookId }.entries
                .sortedByDescending { (_, list) -> list.maxOf { it.createdAt } }
                .map { (bookId, list) ->
                    val book = state.book(bookId)!!
                    buildJsonObject {
                        put("book_id", bookId)
                        put("total_play_time", list.sumOf { it.seconds })
                        put("totals", JsonArray(week(list).map { JsonPrimitive(it) }))
                        put("image_url", imageUrl(call, book))
                        put("last_played", list.maxOf { it.createdAt }.toString())
                        put("title", book.title)
                    }
                }))
        }
    }

    private fun success() = buildJsonObject { put("success", true) }
    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)

    companion object {
        /** Starts the stand-in on [port] of the loopback interface (0: a free port), with the state of [seed]. */
        fun start(port: Int = DEFAULT_PORT, seed: File = File(DEFAULT_SEED)) = StoreApiServer(StoreState.load(seed), port)
    }
}

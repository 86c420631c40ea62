// Stand-in for the store's back end (not reachable here): the state of the store API stand-in, seeded from seed.json.
package storeapi

import java.io.File
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

@Serializable
class Seed(
    val storeCode: String,
    val newAccountCredits: Int = 0,
    val categories: List<Category>,
    val books: List<Book>,
    val accounts: MutableList<Account>,
    val reviews: MutableList<Review> = mutableListOf(),
    /** Purchase tokens the platform store issued, by token: the sku each pays for. */
    val purchaseTokens: MutableMap<String, String> = mutableMapOf(),
)

@Serializable
class Category(val id: Int, val label: String, val books: List<String>)

@Serializable
class TrackSeed(val label: String, val seconds: Double)

@Serializable
class Book(
    val bookId: String,
    val sku: String,
    val title: String,
    val subtitle: String? = null,
    val author: String,
    val narrator: String? = null,
    val series: String? = null,
    val numberInSeries: Int? = null,
    val description: String,
    val category: String? = null,
    val releaseDate: String,
    val price: Double,
    val credits: Int,
    val isDrm: Boolean,
    val abridgement: String = "Unabridged",
    val imprint: String? = null,
    val provider: String? = null,
    val quotes: List<JsonObject> = listOf(),
    val tracks: List<TrackSeed>,
) {
    fun trackName(index: Int) = "%02d.m4a".format(index + 1)
    val runtimeSeconds get() = tracks.sumOf { it.seconds }
    val isPreorder get() = Instant.parse(releaseDate).isAfter(Instant.now())
}

@Serializable
class Owned(val sku: String, val purchaseDate: String)

@Serializable
class Account(
    val id: String,
    val userName: String,
    var password: String,
    val firstName: String,
    val lastName: String,
    var credits: Int,
    val library: MutableList<Owned> = mutableListOf(),
    val wishlist: MutableList<String> = mutableListOf(),
    /** Sessions this account already holds (e.g. the old app's), besides those its logins open. */
    val sessions: List<String> = listOf(),
    var passwordResets: Int = 0,
) {
    fun owns(sku: String) = library.any { it.sku == sku }
}

@Serializable
class Review(
    val bookId: String,
    val customerId: String,
    val nickname: String,
    val title: String,
    val detail: String,
    val overallPerformance: Double,
    val narration: Double,
    val story: Double,
    val createdAt: String,
)

class Session(val key: String, val accountId: String, var deviceId: String, val device: String)

class SyncPosition(
    val trackName: String,
    val elapsedTime: Double,
    val bookId: String,
    val device: String,
    val deviceId: String,
    val lastSynced: Instant,
)

class PlayEvent(val accountId: String, val bookId: String, val seconds: Double, val createdAt: Instant)

class StoreState(val seed: Seed) {
    val books get() = seed.books
    val accounts get() = seed.accounts
    val sessions = mutableMapOf<String, Session>()
    val syncPositions = mutableMapOf<Pair<String, String>, SyncPosition>()
    val playEvents = mutableListOf<PlayEvent>()
    private var nextAccountId = (accounts.mapNotNull { it.id.toIntOrNull() }.maxOrNull() ?: 5000) + 1

    init {
        for (account in accounts) for (key in account.sessions) sessions[key] = Session(key, account.id, "", "")
    }

    /** A book by its book id or by its sku. */
    fun book(id: String) = books.firstOrNull { it.bookId == id } ?: books.firstOrNull { it.sku == id }

    fun account(session: String?) = session?.let { sessions[it] }?.let { s -> accounts.firstOrNull { it.id == s.accountId } }

    fun openSession(account: Account, deviceId: String, device: String) =
        Session(UUID.randomUUID().toString(), account.id, deviceId, device).also { sessions[it.key] = it }

    fun createAccount(firstName: String, lastName: String, userName: String, password: String) =
        Account((nextAccountId++).toString(), userName, password, firstName, lastName, seed.newAccountCredits)
            .also { accounts.add(it) }

    fun deleteAccount(account: Account) {
        accounts.remove(account)
        sessions.values.removeAll { it.accountId == account.id }
        syncPositions.keys.removeAll { it.first == account.id }
        playEvents.removeAll { it.accountId == account.id }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }
        fun load(file: File) = StoreState(json.decodeFromString(Seed.serializer(), file.readText()))
    }
}

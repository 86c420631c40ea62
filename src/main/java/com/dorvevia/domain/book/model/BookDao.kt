/*
 * Defines the book model and three mappers that build it from a stored Book row, a wishlist
 * response or a book-about response. Each mapper builds activeProduct differently. Stored rows get
 * an owned, unpriced AudioBook whose play progress is derived from the resume position. Wishlist
 * entries get a purchasable AudioBook that is not in the library. About responses take the first
 * product with a non-empty customerLibrary, falling back to the first product.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.BookAboutResponse
import com.dorvevia.networking.data.PersonInfo
import com.dorvevia.networking.data.QuoteResponse
import com.dorvevia.networking.data.SeriesInfo
import com.dorvevia.networking.data.WishlistBookResponse
import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime
import com.soywiz.klock.hours
import io.ktor.http.Url
import migrations.Book

/**
 * The defaults let each mapper pass only what its source holds; the wishlist and about mappers
 * both end up with id -1L.
 */
data class BookDao(
    override val id: Long = -1L,
    override val bookId: String,
    override val title: String,
    override val author: String,
    val authorInfo: List<PersonInfo> = emptyList(),
    val narratorInfo: List<PersonInfo> = emptyList(),
    override val activeProduct: Product,
    override val imageUrl: ImageUrl,
    val purchaseDate: DateTime? = null,
    override val downloadState: DownloadState = DownloadState.NOT_DOWNLOADED,
    override val isFinished: Boolean = false,
    override val inWishlist: Boolean = false,
    val editorialQuotes: List<QuoteResponse> = emptyList(),
    override val narrator: String = "",
    override val resumeTrackId: String? = null,
    val resumeTrackPos: PlayTime = PlayTime(0),
    val resumeDate: DateTime? = null,
    val abridgement: String = "",
    val description: String = "",
    val category: String = "",
    val imprint: String = "",
    val provider: String = "",
    val subtitle: String = "",
    val seriesInfo: SeriesInfo? = null,
    val runtime: PlayTime = PlayTime(1),
    val creditLine: String = "",
    val sampleUrl: String? = null,
    override val downloadProgress: Float = 0f,
    val products: List<Product> = emptyList(),
    override val isSelected: Boolean = false,
    override val downpourUrl: Url? = null,
    override val isActive: Boolean = false,
) : LibraryBook, MultiSelectGridBook {

    /**
     * The value comes from the data-class hashCode, so it changes whenever isSelected,
     * downloadProgress or any other property changes.
     */
    override val hashValue: Int
        get() = hashCode()

    /**
     * Only isSelected changes; copy is shallow, so the lists and products are the same references
     * as in the original.
     */
    override fun clone(
        isSelected: Boolean
    ): BookDao = copy(isSelected = isSelected)
}

/**
 * With a bookAboutResponse, quotes, series info and products come from it. Without one, quotes and
 * products are empty, and series info comes from the row only when numberInSeries is non-null and
 * the series name is not empty. authorInfo and narratorInfo are always empty here.
 */
fun Book.mapToBookDao(
    isActive: Boolean = false,
    bookAboutResponse: BookAboutResponse? = null
): BookDao {
    // Take a row with series "S" and numberInSeries 3 and no response: it yields SeriesInfo("S",
    // 3) with no books in the series. A null webUrl leaves downpourUrl null.
    return BookDao(
        id = id,
        bookId = bookId,
        title = title,
        author = author,
        imageUrl = ImageUrl(url = imageUrl),
        purchaseDate = purchaseDate,
        downloadState = downloadState,
        isFinished = isFinished,
        activeProduct = this.mapToProduct(bookAboutResponse = bookAboutResponse),
        editorialQuotes = bookAboutResponse?.quotes ?: listOf(),
        authorInfo = listOf(),
        narrator = narrator,
        narratorInfo = listOf(),
        resumeTrackId = resumeTrackId,
        resumeTrackPos = resumeTrackPos,
        resumeDate = resumeDate,
        abridgement = abridgement,
        description = description,
        downloadProgress = downloadProgress.toFloat(),
        category = category,
        imprint = imprint,
        provider = provider,
        subtitle = subtitle,
        seriesInfo = if (bookAboutResponse != null) bookAboutResponse.seriesInfo else if (numberInSeries != null && series.isNotEmpty()) SeriesInfo(
            seriesName = series,
            numInSeries = numberInSeries!!.toInt(),
            booksInSeries = listOf()
        ) else null,
        runtime = runtime,
        sampleUrl = sampleUrl,
        products = bookAboutResponse?.products?.map { it.mapToProductType() } ?: listOf(),
        downpourUrl = webUrl?.let { Url(it) },
        isActive = isActive

    )
}

// ISBNs, imprint and provider come from the first non-rental product, if any.
private fun Book.mapToProduct(bookAboutResponse: BookAboutResponse? = null): Product {
    // The ISBNs stay null when no response or no non-rental product exists, but imprint and
    // provider fall back to "N/A". Progress is totalDurationToTrackPos divided by runtime via
    // PlayTime.div.
    return AudioBook(
        releaseDate = releaseDate,
        sku = sku,
        price = "",
        creditPrice = Credit(0),
        isPurchasable = false,
        isInUserLibrary = true,
        hasDrm = hasDrm,
        iOSProductId = "",
        androidProductId = "",
        isbn10 = bookAboutResponse?.products?.firstOrNull { it.rentalLength == null }?.isbn10,
        isbn13 = bookAboutResponse?.products?.firstOrNull { it.rentalLength == null }?.isbn13,
        imprint = bookAboutResponse?.products?.firstOrNull { it.rentalLength == null }?.imprint ?: "N/A",
        provider = bookAboutResponse?.products?.firstOrNull { it.rentalLength == null }?.provider ?: "N/A",
        globalPlayProgress = GlobalPlayProgress(
            bookDuration = runtime,
            bookPlayPosition = totalDurationToTrackPos,
            progress = totalDurationToTrackPos.div(runtime).toFloat()
        )

    )
}

/**
 * The product is purchasable, not in the library and has no DRM. Its imprint and provider are
 * empty strings rather than "N/A", and globalPlayProgress keeps its default.
 */
fun WishlistBookResponse.mapToBookDao(): BookDao {
    return BookDao(
        id = -1L,
        bookId = this.bookId,
        title = this.title,
        author = this.author,
        imageUrl = this.imageUrl,
        activeProduct = AudioBook(isInUserLibrary = false, releaseDate = this.releaseDate, sku = this.sku, price = "", creditPrice = Credit(0), isPurchasable = true, hasDrm = false, iOSProductId ="", androidProductId = "",
            isbn10 = null,
            isbn13 = null,
            imprint = "",
            provider = "",
        ),
        inWishlist = true
    )
}

/**
 * products must not be empty, since the fallback products.first() throws otherwise. runtime is
 * read as hours and converted to milliseconds: 1.5 gives 1.5 × 3,600,000 = 5,400,000 ms. A null
 * runtime gives PlayTime(0), not the default PlayTime(1).
 */
fun BookAboutResponse.mapToBookDao(
    bookId: String,
    isInWishlist: Boolean
): BookDao {
    return BookDao(
        bookId = bookId,
        title = this.title,
        author = this.author,
        authorInfo = this.authorInfo,
        narratorInfo = this.narratorInfo,
        imageUrl = this.imageUrl,
        // Prefer the product already in the customer's library.
        activeProduct = (products.firstOrNull { product ->
            product.customerLibrary?.isNotEmpty() ?: false
        } ?: products.first()).mapToProductType(),
        inWishlist = isInWishlist,
        editorialQuotes = this.quotes,
        narrator = this.narrator ?: "",
        runtime = this.runtime?.let { PlayTime(value = (it.toFloat() * 1.hours.millisecondsLong).toLong()) } ?: PlayTime(0),
        abridgement = abridgement,
        description = description,
        category = category ?: "N/A",
        imprint = imprint ?: "N/A",
        provider = provider ?: "N/A",
        subtitle = this.subtitle ?: "",
        seriesInfo = this.seriesInfo,
        sampleUrl = sampleUrl,
        products = this.products.map { it.mapToProductType() }
    )
}

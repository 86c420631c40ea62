package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.BookAboutResponse
import com.dorvevia.networking.data.SeriesInfo
import com.dorvevia.networking.data.WishlistBookResponse
import com.dorvevia.networking.data.datatypes.Credit
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.hours
import io.ktor.http.Url
import migrations.Book

/**
 * When bookAboutResponse is given, its seriesInfo is used even if null. Otherwise series info is
 * rebuilt from the stored row only if numberInSeries is set and series is non-empty. Author and
 * narrator info are always empty here.
 */
fun Book.mapToBookDao(
    isActive: Boolean = false,
    bookAboutResponse: BookAboutResponse? = null
): BookDao {
    return BookDao(
        id = id,
        bookId = bookId,
        title = title,
        author = author,
        imageUrl = ImageUrl(imageUrl = imageUrl),
        purchaseDate = purchaseDate,
        downloadState = downloadState,
        isFinished = isFinished,
        isSampleAudioBeingDownloaded = false,
        product = this.mapToProduct(bookAboutResponse = bookAboutResponse),
        quotes = bookAboutResponse?.quotes ?: listOf(),
        authorInfo = listOf(),
        narrator = narrator,
        narratorInfo = listOf(),
        resumeTrackId = resumeTrackId,
        resumeTrackPos = resumeTrackPos,
        resumedDate = resumeDate,
        abridgement = abridgement,
        description = description,
        downloadProgress = downloadProgress,
        category = category,
        imprint = imprint,
        provider = provider,
        subtitle = subtitle,
        seriesInfo = if (bookAboutResponse != null) bookAboutResponse.seriesInfo else if (numberInSeries != null && series.isNotEmpty()) SeriesInfo(
            series = series,
            numberInSeries = numberInSeries!!.toInt(),
            booksInSeries = listOf()
        ) else null,
        runtime = runtime,
        sampleUrl = sampleUrl,
        productTypes = bookAboutResponse?.products?.map { it.mapToProductType() } ?: listOf(),
        webUrl = webUrl?.let { Url(it) },
        isActive = isActive

    )
}

// ISBNs, imprint and provider come from the first non-rental product, if any.
private fun Book.mapToProduct(bookAboutResponse: BookAboutResponse? = null): Product {
    // A stored book is always in the user's library and never purchasable, with empty price and
    // product ids. Imprint and provider fall back to "N/A" when there is no response or no
    // non-rental product.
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
            playableDurationTotal = runtime,
            playedDurationTotal = totalDurationToTrackPos,
            percent = totalDurationToTrackPos.div(runtime).toFloat()
        )

    )
}

/**
 * Wishlist entries get id -1 and a purchasable product outside the user's library, with no ISBNs
 * and empty imprint and provider.
 */
fun WishlistBookResponse.mapToBookDao(): BookDao {
    return BookDao(
        id = -1L,
        bookId = this.bookId,
        title = this.title,
        author = this.author,
        imageUrl = this.imageUrl,
        product = AudioBook(isInUserLibrary = false, releaseDate = this.releaseDate, sku = this.sku, price = "", creditPrice = Credit(0), isPurchasable = true, hasDrm = false, iOSProductId ="", androidProductId = "",
            isbn10 = null,
            isbn13 = null,
            imprint = "",
            provider = "",
        ),
        isInWishlist = true
    )
}

/**
 * Products must be non-empty, or first() throws NoSuchElementException. Runtime arrives in hours:
 * 2.5 becomes 2.5 × 3,600,000 = 9,000,000 ms, and a null runtime becomes 0.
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
        product = (products.firstOrNull { product ->
            product.customerLibrary?.isNotEmpty() ?: false
        } ?: products.first()).mapToProductType(),
        isInWishlist = isInWishlist,
        quotes = this.quotes,
        narrator = this.narrator ?: "",
        runtime = this.runtime?.let { PlayTime(time = (it.toFloat() * 1.hours.millisecondsLong).toLong()) } ?: PlayTime(0),
        abridgement = abridgement,
        description = description,
        category = category ?: "N/A",
        imprint = imprint ?: "N/A",
        provider = provider ?: "N/A",
        subtitle = this.subtitle ?: "",
        seriesInfo = this.seriesInfo,
        sampleUrl = sampleUrl,
        productTypes = this.products.map { it.mapToProductType() }
    )
}

/*
 * Extension functions turn store API responses (search hits, categories, book details, author info
 * and user reviews) into domain entities. mapToPageable runs each hit through mapToBookEntity.
 * mapToLongDescriptionEntity builds the detailed book: findProductType picks two products by SKU
 * prefix, and roundPriceUpToNearest99 sets their prices. The functions hold no shared state and
 * can be called in any order.
 */
package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.api.AuthorInfo
import com.cydevan.data.entity.api.BookDetails
import com.cydevan.data.entity.api.Category
import com.cydevan.data.entity.api.HitData
import com.cydevan.data.entity.api.Product
import com.cydevan.data.entity.api.StoreResponse
import com.cydevan.data.entity.api.UserReview
import com.cydevan.data.entity.mapper.parseDateToDateTime
import com.cydevan.data.entity.mapper.parseStrFloat
import com.cydevan.data.entity.mapper.parseStrInt
import com.cydevan.domain.entity.AuthorEntity
import com.cydevan.domain.entity.BookEntity
import com.cydevan.domain.entity.BookLongDescriptionEntity
import com.cydevan.domain.entity.BookReviewEntity
import com.cydevan.domain.entity.CategoryEntity
import com.cydevan.domain.entity.PageableEntity
import com.orhanobut.logger.Logger

/**
 * Copies page and nbPages unchanged and maps every hit through mapToBookEntity, keeping the order
 * of the hits.
 */
fun StoreResponse.mapToPageable(): PageableEntity<BookEntity> {
    val pageInfo = PageableEntity<BookEntity>()
    pageInfo.currentPage = page
    pageInfo.totalPages = nbPages
    pageInfo.items = hits.map { it.mapToBookEntity() }
    return pageInfo
}

/**
 * Copies the hit's id, author, image, title and narrator; downpourUrl is always left as an empty
 * string.
 */
fun HitData.mapToBookEntity(): BookEntity {
    val entity = BookEntity()

    entity.bookID = bookId
    entity.author = author
    entity.imageUri = imageUrl
    entity.title = title
    entity.narrator = narrator
    entity.downpourUrl = ""
    return entity
}

/**
 * The third constructor argument is the book's first sku entry, or an empty string when book or
 * sku is null.
 */
fun Category.mapToDao(): CategoryEntity {
    return CategoryEntity(
        id,
        label, book?.sku?.first().orEmpty()
    )
}

fun BookDetails.mapToLongDescriptionEntity(): BookLongDescriptionEntity {
    val entity = BookLongDescriptionEntity().apply {
        title = name
        author = authorDisplayString
        // Runtime is read as hours, e.g. "1.5" gives 1.5 × 3,600,000 = 5,400,000 ms. A null or
        // empty string is logged and leaves runtime at the entity default, while text that does
        // not parse becomes 0.
        if (this@mapToLongDescriptionEntity.runtime != null && this@mapToLongDescriptionEntity.runtime != "") {
            val time: Float = parseStrFloat(this@mapToLongDescriptionEntity.runtime) ?: 0f
            // hours to milliseconds
            runtime = (time * (1000 * 60 * 60)).toLong()
        } else {
            Logger.d("BookMapper", "book: $name had a null runtime")
        }
        largeImage = this@mapToLongDescriptionEntity.largeImage
        // The book id is the four characters at indices 2 to 5 of the first product's sku; with
        // null products it is an empty string.
        bookId = products?.first()?.sku?.slice(2..5).orEmpty()
        // Trimming with this predicate strips leading and trailing spaces and control characters;
        // a null description leaves the field unchanged.
        this@mapToLongDescriptionEntity.description?.let { text ->
            description = text.trim { it <= ' ' }
        }
        narrator = narratorDisplayString
        sampleUrl = this@mapToLongDescriptionEntity.sampleUrl
        publisher = provider
        category = categoryDisplayString
        abridgement = abridgementString
        releaseDate = parseDateToDateTime(this@mapToLongDescriptionEntity.releaseDate)
        // Both releaseDate and pubDate are parsed from the same source releaseDate.
        pubDate = parseDateToDateTime(this@mapToLongDescriptionEntity.releaseDate)
    }

    //product for rental
    val digitalProduct = findProductType(products, "dr")

    //product for purchase
    val downloadProduct = findProductType(products, "bd")

    entity.rating = parseStrInt(ratingSummary)

    // The purchase product is applied before the rental one, so when both exist the rental's isDrm
    // overwrites it. Ownership stays true if either product carries a customerLibrary.
    if (downloadProduct != null) {
        with(downloadProduct) {
            entity.isUserOwnsBook = entity.isUserOwnsBook || customerLibrary != null
            entity.digitalPrice = roundPriceUpToNearest99(price)
            entity.isDrm = isDrm!!
            // The credit price is set only for a positive parsed value; zero, negative or
            // unparseable credits keep the default.
            parseStrInt(credits)?.let {
                if (it > 0) {
                    entity.digitalCreditPrice = it
                }
            }
        }
    }

    if (digitalProduct != null) {
        with(digitalProduct) {
            entity.isUserOwnsBook = entity.isUserOwnsBook || customerLibrary != null
            entity.rentalPeriod = parseStrInt(rentalLength)
            entity.rentalPrice = roundPriceUpToNearest99(price)
            entity.isDrm = isDrm!!
        }
    }

    // Each quote becomes "text —attribution"; null quotes give an empty list.
    entity.quotes = quotes.orEmpty()
        .map { "${it.quote} —${it.attr}" }
        .toCollection(ArrayList())

    entity.isInWishList = false
    return entity

}

/**
 * Keeps the whole-number part of the price and appends .99, e.g. 12.49 → "12" + ".99" = 12.99; a
 * price of exactly 0 stays 0.
 */
inline fun roundPriceUpToNearest99(price: Float?): Float {
    if (price == 0f) {
        return 0f
    }
    val priceS = price.toString()
    return priceS.substring(0, priceS.indexOf('.')).plus(".99").toFloat()
}

/**
 * Returns the first product whose sku starts with the given prefix, or null for a null list or
 * when nothing matches.
 */
private fun findProductType(
    productList: List<Product>?,
    type: String
): Product? {
    with((productList ?: return null).iterator())
    {
        this.forEach {
            if (it.sku!!.startsWith(type)) {
                return it
            }
        }
    }
    return null
}

fun AuthorInfo.mapToEntity(): AuthorEntity {
    return AuthorEntity().apply {
        // The bio falls back to the author's full name, and to a fixed message when both are null.
        bio = if(this@mapToEntity.bio == null) when {
            this@mapToEntity.fullName != null -> this@mapToEntity.fullName
            else -> "No Bio Available at this time"
        } else this@mapToEntity.bio
        fullName = this@mapToEntity.fullName
    }
}

fun UserReview.mapToEntity(): BookReviewEntity {
    return BookReviewEntity().apply {
        createdAt = parseDateToDateTime(this@mapToEntity.createdAt)
        nickname = this@mapToEntity.nickname
        review = this@mapToEntity.detail
        reviewTitle = this@mapToEntity.title
        this@mapToEntity.rating?.forEach {
            // Only these three exact rating codes are used; any other code is skipped.
            when(it.ratingCode) {
                "Story" -> storyRating = it.rating!!.toInt()
                "Narration" -> narrationRating = it.rating!!.toInt()
                "Overall Performance" -> overallPerformanceRating = it.rating!!.toInt()
            }
        }
    }
}

package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.PersonInfo
import com.dorvevia.networking.data.QuoteResponse
import com.dorvevia.networking.data.SeriesInfo
import com.dorvevia.networking.data.datatypes.ImageUrl
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTime
import io.ktor.http.Url

/**
 * Equality and hashing cover every constructor property, including view state such as isSelected,
 * isActive and downloadProgress, so two otherwise identical books differ if any of these differ.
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
     * Derived from the data-class hashCode, so it changes whenever any constructor property
     * changes, selection included.
     */
    override val hashValue: Int
        get() = hashCode()

    /**
     * Leaves this instance unchanged; flipping isSelected yields a copy that is unequal to it.
     */
    override fun clone(
        isSelected: Boolean
    ): BookDao = copy(isSelected = isSelected)
}

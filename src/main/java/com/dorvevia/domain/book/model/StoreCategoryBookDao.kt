/*
 * Holds the title, id and cover image of a category's featured book.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.datatypes.ImageUrl

data class StoreCategoryBookDao(val title: String, val bookId: String, val imageUrl: ImageUrl)

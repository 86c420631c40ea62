/*
 * Maps category network responses into store category models and requires a sku for the featured
 * book.
 */
package com.dorvevia.domain.book.model

import com.dorvevia.networking.data.CategoryDataBookInfo
import com.dorvevia.networking.data.CategoryResponse
import com.dorvevia.networking.data.datatypes.ImageUrl

fun CategoryDataBookInfo.mapToBookDao() =
    if (sku.isEmpty()) {
        // An empty sku list throws, so the whole category mapping fails.
        throw IllegalStateException("The sku's filed cannot be empty otherwise there's no valid bookID to fetch")
    } else {
        // Only the first sku becomes the book id.
        StoreCategoryBookDao(title, sku.first(), ImageUrl(imageUrl))
    }

/**
 * Page, books and loading state keep their defaults, so a new category starts out LOADING.
 */
fun CategoryResponse.mapToBookDao() =
    StoreCategoryDao(id, label, book?.mapToBookDao())

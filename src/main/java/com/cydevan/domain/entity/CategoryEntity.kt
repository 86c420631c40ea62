/*
 * Immutable link between a category's id and label and a book's string id.
 */
package com.cydevan.domain.entity

data class CategoryEntity(
    val id: Int,
    val label: String,
    val bookId: String
)

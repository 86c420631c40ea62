/*
 * A labelled category with an id, which may carry one featured book.
 */
package com.cydevan.data.entity.api

data class Category(
    val id: Int,
    val label: String,
    val book: CategoryBookData? = null
)

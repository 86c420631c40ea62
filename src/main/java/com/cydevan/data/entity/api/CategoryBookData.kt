/*
 * A book summary inside a Category. Only imageUrl has its JSON key renamed.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.SerializedName

data class CategoryBookData(
    val title: String,
    val bookId: String,
    val sku: List<String>,
    @SerializedName("image_url")
    val imageUrl: String
)

/*
 * Holds one search hit, with Gson reading each field from the snake_case key named beside it. Both
 * sku and productGroup arrive as lists, so a single hit can carry several of each.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HitData(
    @SerializedName("book_id")
    @Expose
    val bookId: String,
    @SerializedName("title")
    @Expose
    val title: String,
    @SerializedName("author")
    @Expose
    val author: String,
    @SerializedName("narrator")
    @Expose
    val narrator: String,
    @SerializedName("web_url")
    @Expose
    val webUrl: String,
    @SerializedName("image_url")
    @Expose
    val imageUrl: String,
    @SerializedName("sku")
    @Expose
    val sku: List<String>,
    @SerializedName("product_group")
    @Expose
    val productGroup: List<String>
)

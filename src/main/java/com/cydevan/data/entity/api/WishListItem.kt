/*
 * Gson model of one wish-list entry: book id, title, image URL and sku, each left null when its
 * key is missing.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WishListItem {
    @SerializedName("book_id")
    @Expose
    var bookId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("image_url")
    @Expose
    var image: String? = null

    @SerializedName("sku")
    @Expose
    var sku: String? = null

}

/*
 * Describes a book in the user's library, filled by Gson from the JSON keys named in each
 * annotation. It carries rental details, DRM and the purchase and expiration fields, all nullable
 * so that missing keys stay null.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookData {

    @SerializedName("book_id")
    @Expose
    var bookId: String? = null

    @SerializedName("sku")
    @Expose
    var sku: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("author")
    @Expose
    var author: String? = null

    @SerializedName("series")
    @Expose
    var series: String? = null

    /**
     * The runtime is a Float here, while BookDetails keeps it as a String.
     */
    @SerializedName("runtime")
    @Expose
    var runtime: Float? = null

    @SerializedName("purchase_date")
    @Expose
    var purchaseDate: String? = null

    /**
     * The JSON key first_play is stored under startDate.
     */
    @SerializedName("first_play")
    @Expose
    var startDate: String? = null

    /**
     * The key rental_length maps to rentalPeriod.
     */
    @SerializedName("rental_length")
    @Expose
    var rentalPeriod: String? = null

    @SerializedName("rental_grace_period")
    @Expose
    var rentalGracePeriod: String? = null

    @SerializedName("expiration")
    @Expose
    var expiration: String? = null

    @SerializedName("release_date")
    @Expose
    var releaseDate: String? = null

    @SerializedName("downpour_url")
    @Expose
    var downpourUrl: String? = null

    @SerializedName("drm")
    @Expose
    var drm: Int? = null

    @SerializedName("image_url")
    @Expose
    var image: String? = null

}

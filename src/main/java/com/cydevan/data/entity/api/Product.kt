/*
 * Holds one purchasable edition of a book, listed in BookDetails.products. Every field is
 * nullable, so any missing key stays null.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("sku")
    @Expose
    var sku: String? = null

    @SerializedName("is_drm")
    @Expose
    var isDrm: Boolean? = null

    @SerializedName("price")
    @Expose
    var price: Float? = null

    /**
     * Credits arrive here as a String, while AccountCredits holds them as an Int.
     */
    @SerializedName("credits")
    @Expose
    var credits: String? = null

    @SerializedName("rental_length")
    @Expose
    var rentalLength: String? = null

    /**
     * Typed Any? so Gson accepts whatever JSON shape this key holds.
     */
    @SerializedName("customer_library")
    @Expose
    var customerLibrary: Any? = null

}

/*
 * Holds a book's detail page: description, credits, sample link, quotes and the purchasable
 * products. Gson fills it by key, and the property names differ from several keys.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookDetails {

    @SerializedName("sample_url")
    @Expose
    var sampleUrl: String? = null

    @SerializedName("quotes")
    @Expose
    var quotes: List<Quote>? = null

    @SerializedName("products")
    @Expose
    var products: List<Product>? = null

    @SerializedName("runtime")
    @Expose
    var runtime: String? = null

    @SerializedName("provider")
    @Expose
    var provider: String? = null

    /**
     * The key abridgement is read into abridgementString.
     */
    @SerializedName("abridgement")
    @Expose
    var abridgementString: String? = null

    @SerializedName("category")
    @Expose
    var categoryDisplayString: String? = null

    @SerializedName("rating_summary")
    @Expose
    var ratingSummary: String? = null

    @SerializedName("author")
    @Expose
    var authorDisplayString: String? = null

    @SerializedName("narrator")
    @Expose
    var narratorDisplayString: String? = null

    @SerializedName("release_date")
    @Expose
    var releaseDate: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    /**
     * The JSON key title fills name.
     */
    @SerializedName("title")
    @Expose
    var name: String? = null

    /**
     * The key image_url fills largeImage.
     */
    @SerializedName("image_url")
    @Expose
    var largeImage: String? = null

}

/*
 * A quote and its attribution, read from the keys "quote" and "attr", as listed in
 * BookDetails.quotes.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Quote {

    @SerializedName("attr")
    @Expose
    var attr: String? = null

    @SerializedName("quote")
    @Expose
    var quote: String? = null

}

/*
 * Holds a numeric rating alongside its rating code, both nullable when the keys are absent.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Rating {
    @SerializedName("rating")
    @Expose
    var rating: Float? = null

    @SerializedName("rating_code")
    @Expose
    var ratingCode: String? = null

}

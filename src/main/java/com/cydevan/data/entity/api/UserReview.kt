package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One customer review; createdAt stays unparsed text and each rating carries its code.
 */
class UserReview {
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("nickname")
    @Expose
    var nickname: String? = null

    @SerializedName("detail")
    @Expose
    var detail: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("rating")
    @Expose
    var rating: List<Rating>? = null

}

package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Either field may be null; the mapper falls back from bio to the full name.
 */
class AuthorInfo {
    @SerializedName("bio")
    @Expose
    var bio: String? = null

    @SerializedName("full_name")
    @Expose
    var fullName: String? = null

}

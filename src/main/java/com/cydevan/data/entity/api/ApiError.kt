package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Error body of a failed API call; both fields stay null when their keys are absent.
 */
class ApiError {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("error")
    @Expose
    var error: String? = null

}

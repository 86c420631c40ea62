package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Login reply: the session id later calls send as X-API-KEY, and the account's credits.
 */
class Session {
    @SerializedName("sessionId")
    @Expose
    var sessionID: String? = null

    @SerializedName("credits")
    @Expose
    var credits: Int = 0

}

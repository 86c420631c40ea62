package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to account creation; callers only check that it arrived.
 */
class CreateAccountData {
    @SerializedName("customerID")
    @Expose
    var customerId: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

}

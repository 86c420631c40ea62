/*
 * Holds an account's credit count, which Gson reads from the "credits" key.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountCredits {
    @SerializedName("credits")
    @Expose
    var credits: Int? = null

}

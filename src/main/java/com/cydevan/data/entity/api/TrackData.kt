package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One track of a book's track list; order is the 1-based position as text, runtime in seconds.
 */
class TrackData {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("label")
    @Expose
    var label: String? = null

    @SerializedName("md5")
    @Expose
    var md5: String? = null

    @SerializedName("order")
    @Expose
    var order: String? = null

    @SerializedName("runtime")
    @Expose
    var runtime: Double = 0.0

    @SerializedName("size")
    @Expose
    var size: Double = 0.0

    @SerializedName("license")
    @Expose
    var license: String? = null

}

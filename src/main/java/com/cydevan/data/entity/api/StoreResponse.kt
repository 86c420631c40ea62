/*
 * Models one page of store search results from JSON, mapping snake_case keys such as nb_hits onto
 * counts, page position, the echoed query and its hits.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreResponse(
    @Expose
    @SerializedName("nb_hits")
    val nbHits: Int,
    @Expose
    @SerializedName("page")
    val page: Int,
    @Expose
    @SerializedName("nb_pages")
    val nbPages: Int,
    @Expose
    @SerializedName("query")
    val query: String,
    @Expose
    @SerializedName("hits")
    val hits: List<HitData>
)

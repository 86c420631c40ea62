/*
 * Holds one page of search results with its hit and page counts and query, generic over the hit
 * type, such as SearchHit.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse<T>(
    @SerialName(value = "nb_hits") val nbHits: Int,
    val page: Int,
    @SerialName(value = "nb_pages") val nbPages: Int,
    val query: String,
    val hits: List<T>
)

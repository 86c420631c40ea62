package com.dorvevia.networking

import io.ktor.http.URLBuilder
import kotlin.Pair

class RequestBuilder {
    /**
     * Ordered name/value pairs; duplicate names and null values are kept as added.
     */
    val requestPerms: MutableList<Pair<String, Any?>> = mutableListOf()
    var body: Any? = null

    /**
     * The pairs as they were added, for callers that copy them into a query string themselves.
     */
    val parameters: List<Pair<String, Any?>>
        get() = requestPerms

    /**
     * The pairs as query parameters; a null value becomes empty, as in ApiClient.get.
     */
    val queryParameters: List<QueryParameter>
        get() = requestPerms.map { QueryParameter(it.first, it.second?.toString() ?: "") }

    fun parameter(name: String, value: Any?) {
        requestPerms.add(name to value)
    }

    /**
     * Appends the pairs to the url's query string, in the order they were added.
     */
    fun applyTo(url: URLBuilder) {
        queryParameters.forEach { url.parameters.append(it.name, it.value) }
    }

    data class QueryParameter(val name: String, val value: String)
}

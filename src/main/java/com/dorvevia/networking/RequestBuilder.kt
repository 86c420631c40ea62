package com.dorvevia.networking

import kotlin.Pair

class RequestBuilder {
    /**
     * Ordered name/value pairs; duplicate names and null values are kept as added.
     */
    val requestPerms: MutableList<Pair<String, Any?>> = mutableListOf()
    var body: Any? = null
}

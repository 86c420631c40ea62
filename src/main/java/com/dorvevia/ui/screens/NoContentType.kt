package com.dorvevia.ui.screens

// Default content type for grid items: every item has none.
object NoContentType : (Any?) -> Void? {
    /**
     * Returns null for every item, so no item gets a content type.
     */
    override fun invoke(ignore: Any?): Nothing? = null
}

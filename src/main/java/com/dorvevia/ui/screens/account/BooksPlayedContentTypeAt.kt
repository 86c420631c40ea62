package com.dorvevia.ui.screens.account

class BooksPlayedContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : kotlin.jvm.functions.Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

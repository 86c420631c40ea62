package com.dorvevia.ui.screens.account

class BooksPlayedKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : kotlin.jvm.functions.Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}

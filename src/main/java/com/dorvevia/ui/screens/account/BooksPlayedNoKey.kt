package com.dorvevia.ui.screens.account

/**
 * Key function that ignores the item and always returns null.
 */
object BooksPlayedNoKey : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

/*
 * Lazily builds an error message giving a book's id, title and author when its SKU is missing.
 */
package com.dorvevia.player.timereport

import com.dorvevia.domain.book.model.BookDao

class BookMissingSkuMessage(private val book: BookDao) : () -> String {
    override fun invoke(): String {
        return "The book SKU was missing for bookId: ${book.bookId} title:${book.title} author: ${book.author}"
    }
}

package com.dorvevia.fake.providers.definition

/**
 * A [BookProvider] is used to generate names of book.
 */
@Suppress("unused")
interface BookProvider : Provider {

    /**
     * Returns a book's author.
     */
    val author: String

    /**
     * Returns the title of a book.
     */
    val title: String

    /**
     * Returns the genre of a book
     */
    val genre: String

    /**
     * Returns a book's publisher.
     */
    val publisher: String
}

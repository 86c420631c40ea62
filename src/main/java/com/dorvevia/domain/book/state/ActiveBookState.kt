/*
 * Pairs separate ActiveBook states for the playing and downloading books.
 */
package com.dorvevia.domain.book.state

data class ActiveBookState(
    val playingBook: ActiveBook = ActiveBook(),
    val downloadingBook: ActiveBook = ActiveBook()
)

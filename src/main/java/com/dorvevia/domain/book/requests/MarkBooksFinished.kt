package com.dorvevia.domain.book.requests

import com.dorvevia.db.BlackstoneDB
import com.dorvevia.domain.book.model.BookDao

suspend fun markBooksFinished(
    books: List<BookDao>,
    db: BlackstoneDB,
    finished: BookRequest.MarkBookFinished,
) {
    // Each book is updated by its own statement, not in one transaction; an empty list changes
    // nothing.
    books.forEach { book ->
        db.bookQueries.updateFinishedStatus(finished.markFinished, book.id)
    }
}

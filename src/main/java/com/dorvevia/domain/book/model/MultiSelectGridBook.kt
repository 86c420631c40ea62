/*
 * Combines grid display data with selection, where clone returns a BookDao.
 */
package com.dorvevia.domain.book.model

interface MultiSelectGridBook : GridBook, MultiSelectData<BookDao>

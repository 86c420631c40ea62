/*
 * Lists a book's download states, each with a fixed Int value.
 */
package com.dorvevia.domain.book.model

enum class DownloadState(val value: Int) {
    NOT_DOWNLOADED(0),
    FINISHED(1),
    DOWNLOADING(2)
}

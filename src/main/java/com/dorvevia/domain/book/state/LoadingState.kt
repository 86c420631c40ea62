/*
 * Two-value loading status used by book, bookmark, review and search states.
 */
package com.dorvevia.domain.book.state

enum class LoadingState {
    LOADING, FINISHED
}

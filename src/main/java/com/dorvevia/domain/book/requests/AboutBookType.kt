/*
 * Defines six book request type constants; their declaration order fixes each ordinal.
 */
package com.dorvevia.domain.book.requests

enum class AboutBookType {
    BROWSE,
    WISHLIST,
    LIBRARY,
    SEARCH,
    PLAYING,
    BROWSE_EMBEDDED,
}

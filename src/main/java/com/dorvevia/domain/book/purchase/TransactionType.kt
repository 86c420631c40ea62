/*
 * Enum with two kinds of transaction: credits or external.
 */
package com.dorvevia.domain.book.purchase

enum class TransactionType {
    CREDITS,
    EXTERNAL
}

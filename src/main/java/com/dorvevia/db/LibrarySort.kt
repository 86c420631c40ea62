/*
 * Lists the library sort orders with their on-screen labels; stored by position.
 */
package com.dorvevia.db

enum class LibrarySort(override val displayName: String): DisplayableEnum {
    PURCHASE_DATE("Purchase Date"),
    TITLE("Title"),
    AUTHOR("Author"),
    RUNTIME("Runtime"),
    RECENT("Recent"),
}

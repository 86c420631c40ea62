/*
 * Lists three storage filter choices, each carrying a display label for DisplayableEnum.
 */
package com.dorvevia.db

enum class StorageFilters(override val displayName: String): DisplayableEnum {
    ALL("All"),
    ON_DEVICE("On Device"),
    IN_CLOUD("In Cloud"),
}

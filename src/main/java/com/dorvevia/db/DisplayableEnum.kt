/*
 * Lets enum entries carry a human-readable label for display.
 */
package com.dorvevia.db

interface DisplayableEnum {
    val displayName: String
}

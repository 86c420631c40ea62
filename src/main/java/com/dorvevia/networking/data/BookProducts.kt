package com.dorvevia.networking.data

/**
 * An empty SKU list makes both hasDigital and hasRental true.
 */
data class BookProducts(val skus: List<String>) {
    // True when no SKU carries the "bd" prefix.
    val hasDigital: Boolean
        get() = skus.none { it.startsWith("bd") }

    // True when no SKU carries the "dr" prefix.
    val hasRental: Boolean
        get() = skus.none { it.startsWith("dr") }
}

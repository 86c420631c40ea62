package com.dorvevia.ui.screens.book

import com.dorvevia.domain.book.model.Product

/**
 * Ignores the given product; no-op shared singleton.
 */
internal object PreviewProductAction2 : (Product) -> Unit {
    override fun invoke(it: Product) {
    }
}

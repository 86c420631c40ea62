package com.dorvevia.ui.screens.book

/**
 * No-op callback; one shared instance for every call site.
 */
internal object PreviewEmptyAction : () -> Unit {
    override fun invoke() {
    }
}

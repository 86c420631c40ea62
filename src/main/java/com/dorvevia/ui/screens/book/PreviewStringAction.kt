package com.dorvevia.ui.screens.book

/**
 * Ignores the given string; no-op shared singleton.
 */
internal object PreviewStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}

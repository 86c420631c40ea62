package com.dorvevia.ui.screens.book

/**
 * Ignores the rating value; no-op shared singleton.
 */
internal object RatingChangeAction : (Float) -> Unit {
    override fun invoke(it: Float) {
    }
}

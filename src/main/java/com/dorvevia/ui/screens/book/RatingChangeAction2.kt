package com.dorvevia.ui.screens.book

/**
 * Ignores the rating value; no-op shared singleton.
 */
internal object RatingChangeAction2 : (Float) -> Unit {
    override fun invoke(it: Float) {
    }
}

package com.dorvevia.ui.screens.book

/**
 * No-op callback; as an object, every use shares one instance.
 */
internal object BookAboutLoadingAction : () -> Unit {
    override fun invoke() {
    }
}

package com.dorvevia.ui.components.widgets

/**
 * Shared do-nothing callback, usable wherever a () -> Unit is expected.
 */
internal object RadioButtonLambda : Function0<Unit> {
    override operator fun invoke() { }
}

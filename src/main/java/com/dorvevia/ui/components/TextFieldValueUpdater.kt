/*
 * Wraps a MutableState as a (TextFieldValue) -> Unit callback that writes each new value into the
 * state.
 */
package com.dorvevia.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueUpdater(private val textState: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        textState.value = value
    }
}

/*
 * Stores each edited email TextFieldValue, selection included, in the shared state it was given.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class EmailChangeHandler(
        private val emailState: MutableState<TextFieldValue>
    ): (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        emailState.value = it
    }
}

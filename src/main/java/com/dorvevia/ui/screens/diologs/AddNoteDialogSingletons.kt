package com.dorvevia.ui.screens.diologs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

internal object AddNoteDialogSingletons {
    /**
     * Remember keeps the typed text across recompositions, but it starts empty again whenever this
     * leaves composition.
     */
    val lambda1: @Composable (() -> Unit) = {
        val textState = remember { mutableStateOf(TextFieldValue()) }
        TextInputDialogBody(textState.value, { textState.value = it })
    }
}

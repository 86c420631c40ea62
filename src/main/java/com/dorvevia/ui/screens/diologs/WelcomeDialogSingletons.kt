package com.dorvevia.ui.screens.diologs

import androidx.compose.runtime.Composable

internal object WelcomeDialogSingletons {
    /**
     * One shared instance; each use composes WelcomeDialogBody with no arguments.
     */
    val lambda1: @Composable (() -> Unit) = {
        WelcomeDialogBody()
    }
}

package com.dorvevia.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable

/**
 * Stored as a composable lambda so it can be passed wherever an icon slot is expected.
 */
val emailIcon: @Composable() () -> Unit = {
    Icon(Icons.Filled.Email, contentDescription = "")
}

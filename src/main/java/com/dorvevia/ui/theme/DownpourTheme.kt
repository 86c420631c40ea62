/*
 * Exposes the DownpourColors currently provided through LocalMyApplicationColors to composable
 * callers.
 */
package com.dorvevia.ui.theme

import androidx.compose.runtime.Composable

object DownpourTheme {
    val colors: DownpourColors
        @Composable get() = LocalMyApplicationColors.current
}

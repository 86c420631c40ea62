/*
 * Defines a ripple theme that colors ripples with the app theme's dark background color and uses
 * the library's light-theme alpha defaults.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dorvevia.ui.components.core

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dorvevia.ui.theme.DownpourTheme

object CustomRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = DownpourTheme.colors.uiBackgroundDark

    /**
     * Alpha always uses light-theme values, whatever the active theme.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        defaultColor(),
        lightTheme = true
    )
}

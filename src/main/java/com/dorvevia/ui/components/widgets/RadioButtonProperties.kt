/*
 * Groups the sizes, ripple radius and animation time that BSARadioButton draws with.
 */
package com.dorvevia.ui.components.widgets

import androidx.compose.ui.unit.Dp

class RadioButtonProperties(
    val animationDuration: Int,
    val buttonRippleRadius: Dp,
    val buttonPadding: Dp,
    val buttonSize: Dp,
    val radius: Dp,
    val buttonDotSize: Dp,
    val strokeWidth: Dp,
)

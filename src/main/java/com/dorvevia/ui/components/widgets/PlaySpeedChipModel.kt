/*
 * Holds a speed and an enabled flag; the label formats value divided by 100, followed by x.
 */
package com.dorvevia.ui.components.widgets

import com.dorvevia.ui.utils.formatPlaySpeed

data class PlaySpeedChipModel(
    val value: Float,
    val isEnabled: Boolean,
) {
    val label: String
        get() = "${(value / 100).formatPlaySpeed()}x"
}

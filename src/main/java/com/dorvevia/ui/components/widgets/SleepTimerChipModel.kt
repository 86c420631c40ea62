/*
 * Holds a chip's label, its float value and an enabled flag.
 */
package com.dorvevia.ui.components.widgets

data class SleepTimerChipModel(
    val label: String,
    val value: Float,
    val isEnabled: Boolean
)

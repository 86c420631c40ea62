/*
 * Pairs an option label with a mutable selection flag and untyped payload.
 */
package com.dorvevia.ui.components.core

data class SelectableOption(
    val optionName: String,
    var isSelected: Boolean = false,
    val extra: Any? = 0
)

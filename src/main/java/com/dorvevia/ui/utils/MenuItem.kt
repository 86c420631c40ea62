package com.dorvevia.ui.utils

/**
 * An entry of a drop-down menu; [label] is the text the menu shows. Every entry is an object, so
 * entries are compared by identity.
 */
sealed class MenuItem(val label: String)

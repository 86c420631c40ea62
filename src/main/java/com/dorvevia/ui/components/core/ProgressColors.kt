/*
 * Holds the filled and track colors that BSAProgressBar passes on.
 */
package com.dorvevia.ui.components.core

import androidx.compose.ui.graphics.Color

data class ProgressColors(val color: Color, val backgroundColor: Color)

/*
 * Draws a rounded toggle chip whose fill, text color and border all switch on one selected flag,
 * with two previews that show each state inside the app theme. The caller owns the selected state
 * and receives taps through onClick. The chip never flips selected itself, so its look changes
 * only when the caller passes a new value.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.theme.Gray300

/**
 * Shows the unselected look: a transparent fill, secondary text color and a Gray300 border.
 */
@Preview(name = "Chip Disabled")
@Composable
fun ChipPreviewDisabled() {
    DownpourTheme {
        BSAChip(
            selected = false,
            text = "Chip"
        )
    }
}

/**
 * Shows the selected look: a primary-color fill and border with inverse text.
 */
@Preview(name = "Chip Enabled")
@Composable
fun ChipPreviewEnabled() {
    DownpourTheme {
        BSAChip(
            selected = true,
            text = "Chip"
        )
    }
}

/**
 * Chip primarily useful for toggles, allows for customizing the unselected and selected colors,
 * using a background fill to indicate selected.
 */
@Composable
fun BSAChip(
    selected: Boolean,
    modifier: Modifier = Modifier,
    text: String,
    contentColor: Color = DownpourTheme.colors.textSecondary,
    contentColorSelected: Color = DownpourTheme.colors.textInverse,
    backgroundColor: Color = Color.Transparent,
    backgroundColorSelected: Color = DownpourTheme.colors.primary,
    shape: Shape = CircleShape,
    innerPadding: Dp = 8.dp,
    onClick: (() -> Unit)? = null
) {
    val borderWidth = 1.dp
    // The border color comes from the theme and not from a parameter, so callers can change fills
    // and text colors but a selected chip always gets the primary border and an unselected one
    // Gray300.
    val borderColor = if (selected)
        DownpourTheme.colors.primary
    else
        Gray300
    val stroke = BorderStroke(width = borderWidth, color = borderColor)

    Surface(
        modifier = modifier.clickable {
            onClick?.invoke()
        },
        shape = shape,
        color = if (selected) backgroundColorSelected else backgroundColor,
        contentColor = if (selected) contentColorSelected else contentColor,
        border = stroke
    ) {
        // innerPadding is applied to the text inside the surface, so it sets the space between the
        // label and the border.
        Text(
            text = text,
            modifier = Modifier.padding(innerPadding),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button
        )
    }
}

/*
 * Draws card-style surfaces whose background gets lighter as elevation grows. BSACard only
 * forwards its arguments to BSASurface, which stacks a shadow, an optional border and a tinted
 * background on a Box. The tint comes from getBackgroundColorForElevation, which composites a
 * white overlay from calculateForeground over the base color when elevation is above zero.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.dorvevia.ui.theme.DownpourTheme

import kotlin.math.ln

@Preview(showBackground = true)
@Composable
fun MyAppCardPreview() {
    DownpourTheme() {

    }
}

// Card surface with an optional border and an elevation-tinted background
@Composable
fun BSACard(
    modifier: Modifier = Modifier,
    elevation: Dp = 4.dp,
    shape: Shape = MaterialTheme.shapes.small,
    color: Color = DownpourTheme.colors.uiBackground,
    border: BorderStroke? = null,
    contentColor: Color = DownpourTheme.colors.textPrimary,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) {
    // Arguments are passed by position in BSASurface's parameter order, which differs from
    // BSACard's own order, so reordering BSASurface's parameters would silently mismatch them.
    BSASurface(
        modifier,
        shape,
        color,
        contentColor,
        contentAlignment,
        border,
        elevation,
        content
    )
}

@Composable
fun BSASurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = DownpourTheme.colors.uiBackground,
    contentColor: Color = DownpourTheme.colors.textPrimary,
    contentAlignment: Alignment = Alignment.TopStart,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // The shadow uses clip = false so it can extend past the shape, zIndex draws higher-elevation
    // surfaces above their siblings, and clip comes last so only the children are cut to the
    // shape.
    Box(modifier = modifier
        .shadow(
            elevation = elevation,
            shape = shape,
            clip = false
        )
        .zIndex(elevation.value)
        .then(if (border != null) Modifier.border(border, shape) else Modifier)
        .background(getBackgroundColorForElevation(color, elevation), shape)
        .clip(shape),
        contentAlignment = contentAlignment
    ) {
        // Children that read LocalContentColor get contentColor by default.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            content = content
        )

    }
}

/**
 * Zero or negative elevation returns the color unchanged, so no overlay is added.
 */
@Composable
private fun getBackgroundColorForElevation(
    color: Color,
    elevation: Dp
): Color =
    if (elevation > 0.dp) withElevation(color, elevation) else color

private fun withElevation(color: Color, elevation: Dp): Color {
    val foreground = calculateForeground(elevation)
    return foreground.compositeOver(color)
}

// White overlay whose alpha grows logarithmically with elevation
private fun calculateForeground(elevation: Dp): Color {
    // For 4.dp, ln(5) ≈ 1.609, so (4.5 × 1.609 + 2) / 100 ≈ 0.092 alpha; alpha grows more slowly
    // at higher elevations.
    val alpha = ((4.5f * ln(elevation.value + 1) + 2f) / 100f)
    return Color.White.copy(alpha = alpha)
}

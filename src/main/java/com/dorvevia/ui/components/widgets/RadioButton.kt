/*
 * Draws a custom radio button in Compose as a stroked ring and a center dot. The dot's radius
 * animates between zero and half the dot size as selection changes. Sizes, padding, ripple radius
 * and timing come from a RadioButtonProperties value, usually built by
 * defaultRadioButtonProperties. Ring and dot color come from Material's RadioButtonColors, which
 * default to the theme's primary and border colors. Click handling, ripple and radio semantics are
 * attached only when onClick is non-null.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dorvevia.ui.components.widgets

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme

/**
 * BSARadioButton implements the 'selectable' Modifier for easy ripple effect when onClick is set.
 * BSARadioButton has animation for filling the radio button circle with its derived color with a default ramp time of 100ms,
 * that animation happens on state transitions both ways.
 */

@Composable
fun MyRadioButtonPreview(){
    // With onClick null, the preview shows the selected look with no click handling or ripple.
    DownpourTheme{
        BSARadioButton(selected = true, onClick = null)
    }
}

/**
 * Holds no selection state of its own, so the caller must change selected inside onClick for the
 * button to toggle.
 */
@Composable
fun BSARadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = DownpourTheme.colors.primary,
        unselectedColor = DownpourTheme.colors.border,
    ),
    buttonProperties: RadioButtonProperties = defaultRadioButtonProperties(),
) {
    // The target is half the dot size when selected and 0 when not, so with defaults (9.6dp dot)
    // it animates toward 4.8dp over animationDuration milliseconds.
    val dotRadius by animateDpAsState(
        if (selected) buttonProperties.buttonDotSize / 2 else 0.dp,
        animationSpec = tween(buttonProperties.animationDuration)
    )
    // The color is read through State, so the Canvas redraws whenever the derived color changes.
    val radioColor by colors.radioColor(enabled, selected)

    val selectableModifier =
        if (onClick != null) {
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false, radius = buttonProperties.buttonRippleRadius),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        } else {
            Modifier
        }

    // selectable comes before padding, so the touch area covers the 16dp circle plus 2dp of
    // padding on each side by default, and requiredSize fixes the drawing size whatever the
    // constraints.
    Canvas(
        modifier
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(buttonProperties.buttonPadding)
            .requiredSize(buttonProperties.buttonSize)
    ) {
        val strokeWidth = buttonProperties.strokeWidth.toPx()
        val radius = buttonProperties.radius.toPx()
        val inset = strokeWidth / 2
        drawCircle(
            radioColor,
            radius - inset, // inset by half the stroke so the ring stays inside the button's bounds
            style = Stroke(width = strokeWidth)
        )
        // The fill is skipped once the deselect animation reaches 0dp, and the dot is also inset,
        // so the default 4.8dp dot radius is drawn at 3.8dp.
        if (dotRadius > 0.dp) {
            drawCircle(
                color = radioColor,
                radius = dotRadius.toPx() - inset,
                style = Fill
            )
        }
    }
}

/**
 * radius and dotSize default from buttonSize, so buttonSize = 20.dp gives a 10dp radius and a 12dp
 * dot. The values are passed by position and must match the constructor's order.
 */
fun defaultRadioButtonProperties(
    animationDuration: Int = 100,
    buttonRippleRadius: Dp = 24.dp,
    buttonPadding: Dp = 2.dp,
    buttonSize: Dp = 16.dp,
    radius: Dp = buttonSize / 2,
    dotSize: Dp = (buttonSize.value * .6).dp,
    strokeWidth: Dp = 2.dp,
) = RadioButtonProperties(
    animationDuration,
    buttonRippleRadius,
    buttonPadding,
    buttonSize,
    radius,
    dotSize,
    strokeWidth
)

/*
 * Themed Compose buttons plus the ButtonColors factories that style them, all reading their colors
 * from DownpourTheme during composition. A color factory's result is passed as the colors argument
 * of BSAActionButton or BSAOutlineButton, which wrap the Material Button and OutlinedButton with a
 * pill shape and button typography. BSAActionButton swaps its label for a spinner and disables
 * itself while loading. AddToWishlistButton is a clickable icon-and-label row tinted by wishlist
 * state. The previews render these variants inside DownpourTheme.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

@Preview
@Composable
fun ButtonPreview() {
    DownpourTheme {
        BSAActionButton(
            onClick = {},
            text = "Submit",
        )
    }
}

@Preview
@Composable
fun ButtonPreviewDarkMode() {
    DownpourTheme {
        BSAActionButton(
            onClick = {},
            text = "Submit",
        )
    }
}

@Preview
@Composable
fun ButtonsPreview() {
    DownpourTheme {
        Column {
          BSAOutlineButton(onClick = {}, text = "Log Out")
          BSAActionButton(onClick = {}, text = "Play Now")
          // The ${'$'} template inserts a literal dollar sign, so the label reads as a price such
          // as $15.99.
          BSAActionButton(onClick = {}, text = "${'$'}15.99 - Buy Now", colors =
              secondaryButtonColors())
          BSAActionButton(onClick = {}, text = "${'$'}1.99 - Rent (30 Days)", colors =
              tertiaryButtonStyle())
          BSAActionButton(onClick = {}, text = "Sign In", colors =
              primaryButtonColors())
          AddToWishlistButton(onClick = {}, isAdded = false)
          BSAActionButton(onClick = {}, text = "Sign In", colors =
              primaryButtonColors(), enabled = false)
        }
    }
}

/**
 * RoundedCornerShape(50) rounds by 50 percent of the smaller side, giving fully rounded pill ends.
 * Text button colors leave the background transparent, so only the border and the textPrimary
 * label show.
 */
@Composable
fun BSAOutlineButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    border: BorderStroke = BorderStroke(1.dp, DownpourTheme.colors.borderLight),
    shape: Shape = RoundedCornerShape(50),
    colors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = DownpourTheme.colors.textPrimary)
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = border,
        colors = colors

    ) {
        Text(text = text, modifier = Modifier.padding(4.dp), style = MaterialTheme.typography.button)
    }
}


/**
 * Supplies BSAActionButton's default colors; disabled colors are left to ButtonDefaults.
 */
@Composable
fun primaryLongDescriptionButtonColors(
    backgroundColor: Color = DownpourTheme.colors.actionButtonBackground
): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = DownpourTheme.colors.uiBackgroundAccent
    )
}


/**
 * The disabled background is the same color at half opacity, e.g. primary with alpha 0.5, while
 * the disabled label keeps full-strength uiBackgroundAccent so it stays legible; the preview with
 * enabled = false shows this state.
 */
@Composable
fun primaryButtonColors(
    backgroundColor: Color = DownpourTheme.colors.primary
): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = DownpourTheme.colors.uiBackgroundAccent,
        disabledBackgroundColor = backgroundColor.copy(alpha = 0.5f),
        disabledContentColor = DownpourTheme.colors.uiBackgroundAccent
    )
}


@Composable
fun secondaryButtonColors(
    backgroundColor: Color = DownpourTheme.colors.secondaryButtonBackground
): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = DownpourTheme.colors.uiBackgroundAccent
    )
}

@Composable
fun tertiaryButtonStyle(
    backgroundColor: Color = DownpourTheme.colors.tertiaryButtonBackground
): ButtonColors {
    // The content color comes from an Android color resource resolved through the current Context
    // rather than from DownpourTheme, so it does not follow the theme's palette.
    val context = LocalContext.current
    return ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = Color(
            context.getColor(
                R.color.gray_700
            )
        )
    )
}


/**
 * Transparent background makes the Button look like a text link colored with primary;
 * noBackgroundInverse does the same with textInverse.
 */
@Composable
fun noBackgroundPrimary(
): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = DownpourTheme.colors.primary
    )
}

@Composable
fun noBackgroundInverse(
): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = DownpourTheme.colors.textInverse
    )
}

@Composable
fun BSAActionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = primaryLongDescriptionButtonColors(),
    shape: Shape = RoundedCornerShape(50),
    isLoading: Boolean = false,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = if (isLoading) false else enabled,
        shape = shape,
        colors = colors
    ) {
        if (isLoading) {
            // The spinner is colored textInverse directly, not from the passed ButtonColors, and
            // its fixed 26dp size replaces the text label while loading.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(26.dp),
                color = DownpourTheme.colors.textInverse,
            )
        } else {
            Text(
                text = text,
                modifier = Modifier.padding(4.dp),
                style = MaterialTheme.typography.button
            )
        }
    }
}

@Composable
fun AddToWishlistButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isAdded: Boolean = false,
) {
    // Padding comes before clickable in the chain, so the 4dp margin lies outside the touch
    // target.
    Row(
        modifier = modifier
            .padding(4.dp)
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same drawable is used in both states; only the tint changes with isAdded, and the
        // label text stays the same either way.
        Icon(
            painter = painterResource(id = R.drawable.nav_toolbar_ic_wishlist_inactive),
            contentDescription = "Add to wishlist",
            tint = if (isAdded) DownpourTheme.colors.inWishlist else DownpourTheme.colors.iconSecondary
        )
        Text(
            text = "Add to Wishlist",
            modifier = Modifier.padding(start = 5.dp),
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.button
        )
    }
}

// Stand-in for the compose rating bar com.gowtham.ratingbar (not served by the registries): only what this app calls.
package com.gowtham.ratingbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** How far one tap moves the rating: a whole star. */
enum class StepSize { ONE }

sealed class RatingBarStyle {
    /** Stars up to the rating are drawn in [activeColor], the rest in [inActiveColor]. */
    class Fill(val activeColor: Color, val inActiveColor: Color) : RatingBarStyle()
}

/**
 * Five stars; a tap on star n reports n through [onValueChange] and then [onRatingChanged].
 */
@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    size: Dp,
    spaceBetween: Dp,
    stepSize: StepSize,
    style: RatingBarStyle,
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit,
) {
    val fill = style as RatingBarStyle.Fill
    Row(modifier = modifier) {
        for (star in 1..5) {
            Icon(
                Icons.Filled.Star,
                contentDescription = "$star",
                tint = if (star <= value) fill.activeColor else fill.inActiveColor,
                modifier = Modifier
                    .padding(horizontal = spaceBetween / 2)
                    .size(size)
                    .clickable {
                        onValueChange(star.toFloat())
                        onRatingChanged(star.toFloat())
                    }
            )
        }
    }
}

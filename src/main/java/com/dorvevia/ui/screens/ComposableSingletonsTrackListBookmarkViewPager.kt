@file:Suppress("ktlint:standard:property-naming")

package com.dorvevia.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.ExperimentalLifecycleComposeApi
import com.dorvevia.ui.theme.DownpourTheme

@ExperimentalFoundationApi
@ExperimentalLifecycleComposeApi
@ExperimentalMaterialApi
internal object ComposableSingletonsTrackListBookmarkViewPagerKt {
    @JvmField
    @ExperimentalFoundationApi
    @ExperimentalLifecycleComposeApi
    @ExperimentalMaterialApi
    val lambda1 =
        @Composable {
            // Draws a close glyph, but accessibility services announce it as "Back".
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Back",
                tint = DownpourTheme.colors.textInverse,
            )
        }

    /**
     * Identical to lambda1 but a separate instance, so editing one leaves the other unchanged.
     */
    @JvmField
    @ExperimentalFoundationApi
    @ExperimentalLifecycleComposeApi
    @ExperimentalMaterialApi
    val lambda2 =
        @Composable {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Back",
                tint = DownpourTheme.colors.textInverse,
            )
        }
}

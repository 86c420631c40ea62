@file:Suppress("ktlint:standard:property-naming")

package com.dorvevia.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.ExperimentalLifecycleComposeApi
import com.dorvevia.ui.components.EmptyViewMessage
import com.dorvevia.ui.theme.DownpourTheme
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalLifecycleComposeApi
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
internal object ComposableSingletonsLibraryViewKt {
    @JvmField
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @ExperimentalLifecycleComposeApi
    val lambda1 =
        @Composable { state: SwipeRefreshState, refreshTriggerDistance: Dp ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTriggerDistance,
                scale = true,
                backgroundColor = DownpourTheme.colors.uiBackground,
                contentColor = DownpourTheme.colors.primary,
            )
        }

    /**
     * Typed as a LazyItemScope extension so it can be passed directly as lazy-list item content.
     */
    @JvmField
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @ExperimentalLifecycleComposeApi
    val lambda2: @Composable LazyItemScope.() -> Unit =
        {
            EmptyViewMessage("Audiobooks")
        }

    @JvmField
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @ExperimentalLifecycleComposeApi
    val lambda3 =
        @Composable {
            // Section label with 4dp padding on every side, using the action button colour rather
            // than normal text colour.
            Text(
                "Finished",
                modifier = Modifier.padding(4.dp),
                color = DownpourTheme.colors.actionButtonBackground,
                style = MaterialTheme.typography.subtitle1,
            )
        }
}

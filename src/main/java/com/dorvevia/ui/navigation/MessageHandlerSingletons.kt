package com.dorvevia.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.dorvevia.ui.theme.DownpourTheme

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$MessageHandlerKt` {
    /**
     * Fixed prompt for a download without Wi-Fi, offering cellular data instead; it holds no
     * state, so one instance is shared.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            "You are not connected to a Wi-Fi Network. Would you like to download using cellular data instead? (You can change the default behaviour in settings).",
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1,
        )
    }
}

/*
 * Supplies five app-wide dependencies (store, logger, audio connector, analytics, sample player)
 * to Compose code through composition locals. AppProvider binds all five for its content, which
 * reads each one with .current. A read with no enclosing provider falls to the default factory,
 * which throws.
 */
package com.dorvevia.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import co.touchlab.kermit.Logger

import com.dorvevia.kracken.Store
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.player.SamplePlayer
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.AnalyticsService

/**
 * The default lambda runs only when no provider binds this local, so a missing AppProvider fails
 * fast with this message. compositionLocalOf recomposes only readers when the provided value
 * changes.
 */
internal val LocalStore: ProvidableCompositionLocal<Store<AppState>> = compositionLocalOf<Store<AppState>> { error("No app store found!") }
internal val LocalLogger: ProvidableCompositionLocal<Logger> = compositionLocalOf<Logger> { error("No logger found!") }
internal val LocalAudioService: ProvidableCompositionLocal<AudioServiceConnector> = compositionLocalOf<AudioServiceConnector> { error("No audio service connector found") }
internal val LocalAnalyticsService: ProvidableCompositionLocal<AnalyticsService> = compositionLocalOf<AnalyticsService> { error("No AnalyticsService found") }
internal val LocalSamplePlayer: ProvidableCompositionLocal<SamplePlayer> = compositionLocalOf<SamplePlayer> { error("No SamplePlayer found") }

@Composable
fun AppProvider(
    logger: Logger,
    audioServiceConnector: AudioServiceConnector,
    store: Store<AppState>,
    analyticsService: AnalyticsService,
    samplePlayer: SamplePlayer,
    content: @Composable () -> Unit,
) {
    // Binding all five in one call means any composable inside content can read every dependency.
    CompositionLocalProvider(
        LocalLogger provides logger,
        LocalAudioService provides audioServiceConnector,
        LocalStore provides store,
        LocalAnalyticsService provides analyticsService,
        LocalSamplePlayer provides samplePlayer,
        content = { content() }
    )
}

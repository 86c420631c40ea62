/*
 * Gathers the app's composition locals behind one object, so composables can read the store,
 * logger, audio service, analytics and sample player as plain properties. Each getter is
 * @Composable and returns the value provided for the current composition, so it can only be read
 * during composition.
 */
package com.dorvevia.ui.utils

import androidx.compose.runtime.Composable

import co.touchlab.kermit.Logger

import com.dorvevia.kracken.Store
import com.dorvevia.player.AudioServiceConnector
import com.dorvevia.player.SamplePlayer
import com.dorvevia.redux.AppState
import com.dorvevia.redux.middleware.AnalyticsService

object BSAContext {
    val store: Store<AppState>
        @Composable get() = LocalStore.current

    val logger: Logger
        @Composable get() = LocalLogger.current

    val audioService: AudioServiceConnector
        @Composable get() = LocalAudioService.current

    val analytics: AnalyticsService
        @Composable get() = LocalAnalyticsService.current

    val samplePlayer: SamplePlayer
        @Composable get() = LocalSamplePlayer.current
}

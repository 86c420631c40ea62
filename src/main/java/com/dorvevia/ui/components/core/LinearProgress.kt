/*
 * Provides two theme-derived color pairs and a full-width, 3dp-tall determinate progress bar that
 * draws with whichever pair it is given, using the download pair by default.
 */
package com.dorvevia.ui.components.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun DownloadColors() = ProgressColors(
    color = DownpourTheme.colors.actionButtonBackground,
    backgroundColor = DownpourTheme.colors.borderLight
)

/**
 * Uses the same track color as DownloadColors; only the filled color differs.
 */
@Composable
fun PlayColors() = ProgressColors(
    color = DownpourTheme.colors.primary,
    backgroundColor = DownpourTheme.colors.borderLight
)

/**
 * Progress is passed straight to the Material indicator, which expects a fraction, for example
 * 0.5f for half filled; theme colors are read at composition time.
 */
@Composable
fun BSAProgressBar(progress: Float, colors: ProgressColors = DownloadColors()) =
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxWidth()
            .height(3.dp),
        color = colors.color,
        backgroundColor = colors.backgroundColor
    )

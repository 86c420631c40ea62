/*
 * Renders an HTML string in a classic TextView hosted in Compose, styled from the theme's primary
 * text colour and body typography.
 */
package com.dorvevia.ui.components

import android.widget.TextView
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.dorvevia.ui.theme.DownpourTheme

@Composable
fun HtmlText(
        html: String,
        modifier: Modifier = Modifier
    ) {
        val boxScale = LocalDensity.current
        // TextView line spacing takes extra pixels, so 5 dp is converted with the current density.
        val lineSpacing = boxScale.run { 5.dp.toPx() }
        val textColor = DownpourTheme.colors.textPrimary
        val textSize = MaterialTheme.typography.body1.fontSize

        // Styling is applied only when the view is created, while the update block re-parses the
        // HTML each time it reruns.
        AndroidView(
            modifier = modifier,
            factory = { context ->
                TextView(context).apply {
                    setTextColor(textColor.toArgb())
                    setLineSpacing(lineSpacing, 1.0f)
                    // The single-argument setTextSize reads the number as sp.
                    setTextSize(textSize.value)
                }
            },
            update = {
                it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
            }
        )
    }

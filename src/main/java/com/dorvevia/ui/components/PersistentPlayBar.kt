/*
 * Draws a compact 44dp-high play bar in Jetpack Compose, with a caller-supplied image slot, a
 * title and subtitle column, and a play/pause icon button. The bar keeps no state of its own: the
 * caller passes in the text, the icon resource and the tap callback. Two previews render the same
 * placeholder content in the light and dark theme.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

/**
 * With the defaults, the button shows the pause drawable and does nothing when tapped.
 */
@Composable
fun PersistentPlayBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    image: @Composable () -> Unit = {},
    playIconRes: Int = R.drawable.ic_nowplaying_pause,
    playPause: () -> Unit = {},
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(DownpourTheme.colors.uiBackground)
    ) {

        // The image slot takes its own width first; only the space left over is split between the
        // weighted column and the button.
        image()

        // The text column gets 8 of 9.2 weight units, about 87% of the remaining width, and the
        // button gets the other 1.2 (about 13%).
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp).weight(8f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Each text is held to one ellipsized line, so both lines fit within the fixed 44dp
            // height.
            Text(
                text = title,
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.subtitle1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = subtitle,
                color = DownpourTheme.colors.textSecondary,
                style = MaterialTheme.typography.subtitle2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        IconButton(
            onClick = { playPause() },
            modifier = Modifier.padding(start = 8.dp, end = 16.dp, top = 8.dp, bottom = 8.dp).weight(1.2f)
        ) {
            Icon(
                painter = painterResource(id = playIconRes),
                contentDescription = "play / pause button",
                tint = DownpourTheme.colors.persistentPlayBarIcon,
            )
        }
    }
}

@Preview
@Composable
fun PersistentPlayBarPreview() {
    DownpourTheme(darkTheme = false) {
        PersistentPlayBar(title = "Not Playing", subtitle = "Tap an episode to begin listening")
    }
}

@Preview
@Composable
fun PersistentPlayBarPreviewDarkTheme() {
    // Both previews pass the same arguments and differ only in the theme flag.
    DownpourTheme(darkTheme = true) {
        PersistentPlayBar(title = "Not Playing", subtitle = "Tap an episode to begin listening")
    }
}

/*
 * Renders a selection-mode top app bar and previews it at phone and tablet sizes. CabBar puts a
 * close button in the navigation slot, the title next to it, and then a fixed row of actions:
 * optional leading extras, Select All, Delete, and optional trailing extras. Callers supply
 * behaviour through callbacks that default to doing nothing, so a bar built with only a title
 * still draws every built-in button. CabBar reads its colours from DownpourTheme.colors, so each
 * preview wraps it in DownpourTheme.
 */
package com.dorvevia.ui.components.widgets

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.runtime.Composable
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Previews on a phone and on a tablet.
 */
@Preview(name = "Phone", device = Devices.PHONE)
@Preview(name = "Tablet", device = Devices.TABLET)
annotation class DevicePreviews

/**
 * The DevicePreviews annotation renders this one composable twice, once for each device it lists.
 */
@DevicePreviews
@Composable
fun LibraryCabBarPreview() = DownpourTheme {
    // With only the title given, both extra slots stay null, so just Close, Select All and Delete
    // appear.
    CabBar("preview_heading")
}

@DevicePreviews
@Composable
fun BookmarkCabBarPreview() = DownpourTheme {
    // Download lands before Select All and Archive after Delete, which shows where each slot falls
    // in the action row.
    CabBar(
        title = "preview_heading",
        extraActions = {
            IconButton(
                onClick = {},
                content = {
                    Icon(
                        imageVector = Icons.Filled.Download,
                        contentDescription = "preview_description",
                        tint = DownpourTheme.colors.textSecondary,
                    )
                },
            )
        },
        extraActionsEnd = {
            IconButton(
                onClick = {},
                content = {
                    Icon(
                        imageVector = Icons.Filled.Archive,
                        contentDescription = "preview_description",
                        tint = DownpourTheme.colors.textSecondary,
                    )
                },
            )
        },
    )
}

@DevicePreviews
@Composable
fun LibraryCabPreview() = DownpourTheme {
    // This uses the same layout as the bookmark preview, with Play in the leading slot and
    // Download in the trailing slot.
    CabBar(
        title = "preview_heading",
        extraActions = {
            IconButton(
                onClick = {},
                content = {
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = "preview_description",
                        tint = DownpourTheme.colors.textSecondary,
                    )
                },
            )
        },
        extraActionsEnd = {
            IconButton(
                onClick = {},
                content = {
                    Icon(
                        imageVector = Icons.Filled.Download,
                        contentDescription = "preview_description",
                        tint = DownpourTheme.colors.textSecondary,
                    )
                },
            )
        },
    )
}

/**
 * When either extra slot is null it adds nothing. Callbacks left at their defaults keep their
 * buttons visible, but tapping those buttons does nothing.
 */
@Composable
fun CabBar(
    title: String,
    onBackPressed: () -> Unit = {},
    onSelectAllPressed: () -> Unit = {},
    onDeletePressed: () -> Unit = {},
    extraActionsEnd: (@Composable () -> Unit)? = null,
    extraActions: (@Composable () -> Unit)? = null
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                color = DownpourTheme.colors.textInverse,
                style = MaterialTheme.typography.h5
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackPressed,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Clear Selection",
                        tint = DownpourTheme.colors.textSecondary
                    )
                }
            )
        },
        actions = {
            if (extraActions != null) {
                // Leading extras go into the same actions row ahead of the built-in buttons, so
                // they render to the left of Select All.
                extraActions()
            }
            IconButton(
                onClick = onSelectAllPressed,
                content = {
                    Icon(
                        imageVector = Icons.Filled.SelectAll,
                        contentDescription = "Select All",
                        tint = DownpourTheme.colors.textSecondary
                    )
                }
            )
            IconButton(
                onClick = onDeletePressed,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = "Delete",
                        tint = DownpourTheme.colors.textSecondary
                    )
                }
            )
            if (extraActionsEnd != null) {
                // Trailing extras are emitted after Delete, which makes them the rightmost
                // actions.
                extraActionsEnd()
            }
        },
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
    )
}

/*
 * Draws a vertical-ellipsis icon that opens a Material dropdown listing the caller's menu items,
 * and passes the tapped item back to the caller. One remembered expanded flag links the parts:
 * tapping the icon sets it, and choosing an item or dismissing the menu clears it. Each row is
 * drawn under a custom ripple theme supplied through a composition local.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dorvevia.ui.components.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.MenuItem

/**
 * Public so UI tests can find and click the icon by this tag.
 */
const val DROP_DOWN_MENU_BUTTON = "drop-down-menu-button"

/**
 * A simple drop down menu that accepts any [menuItems] and returns one of these items in the
 * [onClick] callback, once selected by the user.
 *
 * The menu is shown when the user taps the vertical ellipsis drawn in [iconTint] (by default the
 * application's primary text color) with an [contentDescription].
 */
@Composable
fun DropDownMenu(
    menuItems: List<MenuItem>,
    modifier: Modifier = Modifier,
    onClick: (MenuItem) -> Unit,
    contentDescription: String? = null,
    iconTint: Color = DownpourTheme.colors.textPrimary
) {
    // Held with remember, not rememberSaveable, so the menu starts closed again after the activity
    // is recreated.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = contentDescription,
            modifier = Modifier
                .testTag(DROP_DOWN_MENU_BUTTON)
                .clickable { expanded = true },
            tint = iconTint,
        )
        // Dismissal (an outside tap or back) only arrives while the menu is shown, so flipping the
        // flag here closes it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = !expanded },
            modifier = Modifier.background(DownpourTheme.colors.uiBackground)
        ) {
            // An empty list still opens an empty menu. Duplicate items each get their own row.
            menuItems.forEach { item ->
                CompositionLocalProvider(
                    LocalRippleTheme provides CustomRippleTheme
                ) {
                    // The caller's callback runs before the menu collapses, so if it throws, the
                    // menu stays open.
                    DropdownMenuItem(
                        onClick = {
                            onClick(item)
                            expanded = false
                        },
                    ) {
                        // The label always uses the theme's primary text color, whatever iconTint
                        // is set to.
                        Text(
                            text = item.label,
                            color = DownpourTheme.colors.textPrimary,
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                }
            }
        }
    }
}

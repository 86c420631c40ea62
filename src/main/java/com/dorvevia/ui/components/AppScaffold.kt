/*
 * Wraps the Material Scaffold with this app's theme defaults. Snackbars are drawn by BSASnackBar,
 * and the default background and content colors come from DownpourTheme. Every parameter is passed
 * unchanged to Scaffold, so callers can override any default.
 */
package com.dorvevia.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Draws a snackbar with the medium theme shape, the dark UI background, inverse text color and the
 * primary color for the action. The message and action come from snackbarData.
 */
@Composable
fun BSASnackBar(snackbarData: SnackbarData) {
    Snackbar(
        snackbarData = snackbarData,
        shape = MaterialTheme.shapes.medium,
        backgroundColor = DownpourTheme.colors.uiBackgroundDark,
        contentColor = DownpourTheme.colors.textInverse,
        actionColor = DownpourTheme.colors.primary,
    )
}

/**
 * The default snackbarHost renders each snackbar through BSASnackBar. A caller who supplies their
 * own host loses that styling unless it calls BSASnackBar itself. A null drawerContent leaves the
 * scaffold without a drawer. The content lambda receives the PaddingValues computed by Scaffold
 * for the top and bottom bars.
 */
@Composable
fun BSAAppScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it) { data -> BSASnackBar(data) }
    },
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: @Composable (ColumnScope.() -> Unit)? = null,
    drawerShape: Shape = MaterialTheme.shapes.large,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    backgroundColor: Color = DownpourTheme.colors.uiBackground,
    contentColor: Color = DownpourTheme.colors.textSecondary,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        isFloatingActionButtonDocked = isFloatingActionButtonDocked,
        drawerContent = drawerContent,
        drawerShape = drawerShape,
        drawerElevation = drawerElevation,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        content = content
    )
}

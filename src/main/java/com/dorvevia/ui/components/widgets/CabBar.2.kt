package com.dorvevia.ui.components.widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.runtime.Composable
import com.dorvevia.ui.components.core.DropDownMenu
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.MarkFinished
import com.dorvevia.ui.utils.MarkNotStarted
import com.dorvevia.ui.utils.MarkUnfinished

/**
 * Minimal variant: only the selection label is passed, with no actions or menu.
 */
internal val CabBoarLambda1: @Composable () -> Unit = {
    CabBar(
        selectionCount = "1 Book Selected"
    )
}

internal val lambda0: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Edit,
        contentDescription = "Edit Note",
        tint = DownpourTheme.colors.textInverse
    )
}
/**
 * Edit action with a no-op click, passed as the actions slot below.
 */
internal val lambda1: @Composable () -> Unit = {
    IconButton(
        onClick = {},
        content = lambda0
    )
}


/**
 * Actions variant: a bookmark label together with the edit button.
 */
internal val CabBoarLambda4: @Composable () -> Unit = {
    CabBar(
        selectionCount = "1 Bookmark Selected",
        actions = lambda1
    )
}

/**
 * Menu of the three mark entries; clicks do nothing. Uses textInverse like every icon here.
 */
internal val lambda2: @Composable () -> Unit = {
    DropDownMenu(
        entries = listOf(MarkFinished, MarkUnfinished, MarkNotStarted),
        onEntryClicked = {},
        tint = DownpourTheme.colors.textInverse
        )
}

/**
 * Menu variant: same label as the minimal one, but with lambda2 as the menu.
 */
internal val CabBoarLambda6: @Composable () -> Unit = {
    CabBar(
        selectionCount = "1 Book Selected",
        menu = lambda2
    )
}

// Icons drawn by CabBar itself for back, select-all and delete.
internal val lambda3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "Back",
        tint = DownpourTheme.colors.textInverse
    )
}
internal val lambda4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.SelectAll,
        contentDescription = "Select All",
        tint = DownpourTheme.colors.textInverse
    )
}
internal val lambda5: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = "Delete Selected",
        tint = DownpourTheme.colors.textInverse
    )
}

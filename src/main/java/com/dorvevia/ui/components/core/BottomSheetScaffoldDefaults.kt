package com.dorvevia.ui.components.core

import androidx.compose.ui.unit.dp

/**
 * Default BSA bottom sheet dimensions and elevation.
 */
object BottomSheetScaffoldDefaults {

    val SheetElevation = 8.dp

    // The default height of the bottom sheet when collapsed
    val SheetPeekHeight = 100.dp

    /**
     * This is a plain Int, not Dp like its siblings, so apply .dp where a size is needed.
     */
    val BottomNavBarHeight = 56

    val PersistentBarHeight = 44.dp
}

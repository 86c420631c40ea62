package com.dorvevia.ui.components.core

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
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

    /**
     * The strip of the sheet's peek height at its top: while the sheet is open, a tap on it
     * closes the sheet, and so does a downward drag.
     */
    @ExperimentalMaterialApi
    @Composable
    fun SheetGestureHandler(
        scaffoldState: BSABottomSheetScaffoldState,
        sheetPeekHeight: Dp,
        onCollapse: () -> Unit,
        onCollapseIfOpened: () -> Unit
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(sheetPeekHeight)
                .pointerInput(scaffoldState) {
                    detectTapGestures {
                        if (scaffoldState.bottomSheetState.isExpanded) onCollapseIfOpened()
                    }
                }
                .pointerInput(scaffoldState) {
                    detectVerticalDragGestures { change, dragAmount ->
                        if (dragAmount > 0 && scaffoldState.bottomSheetState.isExpanded) {
                            change.consume()
                            onCollapse()
                        }
                    }
                }
        )
    }
}

/*
 * Groups the state shared by the bottom sheet scaffold: the sheet's swipe position, the snackbar
 * host, and whether the persistent bar is visible.
 */
package com.dorvevia.ui.components.core

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState

@ExperimentalMaterialApi
data class BSABottomSheetScaffoldState(
    var persistentBarVisible : Boolean,
    val bottomSheetState: BSABottomSheetState,
    val snackbarHostState: SnackbarHostState
)

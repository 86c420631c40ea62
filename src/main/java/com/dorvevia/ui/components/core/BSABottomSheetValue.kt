package com.dorvevia.ui.components.core

/**
 * The possible values of [BSABottomSheetState].
 */
enum class BSABottomSheetValue {
    /**
     * The bottom sheet is collapsed.
     */
    Collapsed,
    /**
     * The bottom sheet is expanded.
     */
    Expanded
}

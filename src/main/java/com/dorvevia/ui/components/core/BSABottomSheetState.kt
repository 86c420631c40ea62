package com.dorvevia.ui.components.core

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * State of the persistent bottom sheet.
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The default animation that will be used to animate to a new state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 */
@ExperimentalMaterialApi
class BSABottomSheetState(
    initialValue: BSABottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (BSABottomSheetValue) -> Boolean = { true }
) : SwipeableState<BSABottomSheetValue>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange
) {
    /**
     * Whether the bottom sheet is expanded.
     */
    val isExpanded: Boolean
        get() = currentValue == BSABottomSheetValue.Expanded

    /**
     * Whether the bottom sheet is collapsed.
     */
    val isCollapsed: Boolean
        get() = currentValue == BSABottomSheetValue.Collapsed

    /**
     *  Expand the bottom sheet with animation and suspend until it is fully expanded or animation
     *  has been cancelled.
     */
    suspend fun expand() {
        // animateTo suspends, so this must run in a coroutine, such as one from
        // rememberCoroutineScope.
        animateTo(BSABottomSheetValue.Expanded)
    }

    /**
     * Collapse the bottom sheet with animation and suspend until it is fully collapsed or animation
     * has been cancelled.
     */
    suspend fun collapse() {
        animateTo(BSABottomSheetValue.Collapsed)
    }

    // The initializer runs once per state instance, so every reader gets the same connection
    // object.
    internal val nestedScrollConnection: NestedScrollConnection = this.PreUpPostDownNestedScrollConnection

    // Only the current value is saved. animationSpec and confirmStateChange are not saved, so
    // callers must pass them again, because restore builds a new state from them.
    companion object {
        /**
         * The default [Saver] implementation for [BSABottomSheetState].
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (BSABottomSheetValue) -> Boolean
        ) = Saver<BSABottomSheetState, BSABottomSheetValue>(
            save = { it.currentValue },
            restore = { savedValue ->
                BSABottomSheetState(
                    initialValue = savedValue,
                    animationSpec = animationSpec,
                    confirmStateChange = confirmStateChange
                )
            }
        )
    }
}

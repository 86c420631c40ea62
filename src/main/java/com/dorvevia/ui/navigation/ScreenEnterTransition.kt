/*
 * Supplies the enter animation for navigation destinations as a 200 ms horizontal slide into the
 * container, with the direction picked from the route being left.
 */
package com.dorvevia.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ScreenEnterTransition : (
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>
) -> EnterTransition {
    override fun invoke(
        it: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // When the previous destination is ResetPassword the slide uses Right, otherwise Left; a
        // null route is unequal to it and so falls into the Left branch.
        return if (it.initialState.destination.route == LeafScreen.ResetPassword.route) {
            it.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(200)
            )
        } else {
            it.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(200)
            )
        }
    }
}

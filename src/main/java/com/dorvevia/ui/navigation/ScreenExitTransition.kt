/*
 * Supplies the exit animation for the outgoing destination as a 200 ms horizontal slide out of the
 * container, with the direction chosen from the route being entered.
 */
package com.dorvevia.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ScreenExitTransition : (
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>
) -> ExitTransition {
    override fun invoke(
        it: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition {
        // Heading to ResetPassword slides out with Left, anything else with Right, mirroring the
        // directions ScreenEnterTransition uses for the return trip.
        return if (it.targetState.destination.route == LeafScreen.ResetPassword.route) {
            it.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(200)
            )
        } else {
            it.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(200)
            )
        }
    }
}

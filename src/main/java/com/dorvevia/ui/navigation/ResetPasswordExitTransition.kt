/*
 * Builds the exit animation for reset password navigation: the outgoing screen slides out toward
 * the right over 200 milliseconds.
 */
package com.dorvevia.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ResetPasswordExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val animationDurationMilli = 200
        // Uses the same 200 ms tween as ResetPasswordEnterTransition, so both directions animate
        // for equal time.
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(animationDurationMilli)
        )
    }
}

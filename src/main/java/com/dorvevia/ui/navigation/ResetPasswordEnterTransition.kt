/*
 * Builds the enter animation for reset password navigation: the incoming screen slides in toward
 * the left over 200 milliseconds.
 */
package com.dorvevia.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ResetPasswordEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val animationDurationMilli = 200
        // Matches the 200 ms of ResetPasswordExitTransition, so entering and exiting content move
        // for the same time.
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(animationDurationMilli)
        )
    }
}

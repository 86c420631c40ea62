/*
 * No-argument callback that navigates the NavController to the UserStats leaf screen route.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController

class NavigateToUserStats(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(LeafScreen.UserStats.route)
    }
}

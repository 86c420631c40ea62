/*
 * No-argument callback that navigates the NavController to the ResetPassword leaf screen route.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController

class NavigateToResetPassword(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(LeafScreen.ResetPassword.route)
    }
}

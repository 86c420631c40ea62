/*
 * No-argument callback that navigates the NavController to the TermsOfService leaf screen route.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController

class NavigateToTermsOfService(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(LeafScreen.TermsOfService.route)
    }
}

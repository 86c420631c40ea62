/*
 * No-argument callback that navigates the NavController to the PrivacyPolicy leaf screen route.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController

class NavigateToPrivacyPolicy(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(LeafScreen.PrivacyPolicy.route)
    }
}

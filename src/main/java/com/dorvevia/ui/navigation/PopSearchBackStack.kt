/*
 * Pops the top entry off the NavController back stack, whatever screen that is.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController

class PopSearchBackStack(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

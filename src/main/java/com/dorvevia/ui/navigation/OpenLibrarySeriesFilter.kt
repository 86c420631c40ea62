/*
 * Navigates to the library series filter route when invoked, taking no arguments.
 */
package com.dorvevia.ui.navigation

import androidx.navigation.NavController

class OpenLibrarySeriesFilter(val navController: NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate(route = LeafScreen.LibrarySeriesFilter.route)
    }
}

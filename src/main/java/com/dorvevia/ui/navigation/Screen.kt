/*
 * Declares the top-level navigation destinations as a closed set, each carrying its own fixed
 * route string.
 */
package com.dorvevia.ui.navigation

sealed class Screen(val route: String) {
  data object Search: Screen("searchroot")
  data object Library: Screen("libraryroot")
  data object Account: Screen("accountroot")
  data object Wishlist: Screen("wishlistroot")
  data object Browse: Screen("browseroot")
}

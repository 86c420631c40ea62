/*
 * Single shared MenuItem instance, so it can be compared by identity.
 */
package com.dorvevia.ui.utils

object AddToWishlist : MenuItem("Add to Wishlist")

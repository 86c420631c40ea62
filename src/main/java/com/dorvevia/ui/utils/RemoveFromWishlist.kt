/*
 * Singleton MenuItem; its counterpart for adding an entry is AddToWishlist.
 */
package com.dorvevia.ui.utils

object RemoveFromWishlist : MenuItem("Remove from Wishlist")

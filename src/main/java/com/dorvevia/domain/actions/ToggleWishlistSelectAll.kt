/*
 * Wishlist singleton declared as a plain object, so equality is by identity alone.
 */
package com.dorvevia.domain.actions

object ToggleWishlistSelectAll : WishlistMultiSelectActions()

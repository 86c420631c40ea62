/*
 * Wishlist singleton declared as a plain object, so toString is the default form.
 */
package com.dorvevia.domain.actions

object ClearWishlistSelection : WishlistMultiSelectActions()

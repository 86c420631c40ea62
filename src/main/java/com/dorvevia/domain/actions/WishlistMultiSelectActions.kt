/*
 * Sealed Action root for wishlist multi-select; subtypes mix two plain objects and one data class.
 */
package com.dorvevia.domain.actions

import com.dorvevia.kracken.Action

sealed class WishlistMultiSelectActions : Action

/*
 * Sealed Action root, so a when over bookmark multi-select cases can be exhaustive.
 */
package com.dorvevia.domain.actions

import com.dorvevia.kracken.Action

sealed class BookmarkMultiSelectAction : Action

/*
 * Sealed Action root, so a when over library multi-select cases can be exhaustive.
 */
package com.dorvevia.domain.actions

import com.dorvevia.kracken.Action

sealed class LibraryMultiSelectAction : Action

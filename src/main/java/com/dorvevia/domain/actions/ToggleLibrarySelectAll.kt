/*
 * Singleton library multi-select case with no payload, declared as a data object.
 */
package com.dorvevia.domain.actions

data object ToggleLibrarySelectAll : LibraryMultiSelectAction()

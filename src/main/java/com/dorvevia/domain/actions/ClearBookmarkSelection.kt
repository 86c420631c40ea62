/*
 * Singleton bookmark multi-select case with no payload; data object gives readable toString.
 */
package com.dorvevia.domain.actions

data object ClearBookmarkSelection : BookmarkMultiSelectAction()

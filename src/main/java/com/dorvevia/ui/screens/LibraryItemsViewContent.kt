package com.dorvevia.ui.screens

import androidx.compose.foundation.lazy.LazyListScope

private object LibraryItemsViewContent : Function1<LazyListScope, Unit> {
  /**
   * Adds exactly one list item, holding LibraryItemsViewItem.
   */
  override fun invoke(lazyColumn: LazyListScope) = lazyColumn.item {
    LibraryItemsViewItem()
  }
}

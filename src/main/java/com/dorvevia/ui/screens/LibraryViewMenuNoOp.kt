package com.dorvevia.ui.screens

import com.dorvevia.domain.book.model.LibraryBook
import com.dorvevia.ui.utils.MenuItem

private object LibraryViewMenuNoOp : Function2<MenuItem, LibraryBook, Unit> {
  /**
   * Empty menu handler; both the menu item and the book are ignored.
   */
  override fun invoke(
    item: MenuItem,
    book: LibraryBook,
  ) {
  }
}

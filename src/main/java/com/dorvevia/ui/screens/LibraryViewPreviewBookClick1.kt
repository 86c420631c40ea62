package com.dorvevia.ui.screens

import com.dorvevia.domain.book.model.LibraryBook

private object LibraryViewPreviewBookClick1 : Function1<LibraryBook, Unit> {
  /**
   * Empty book click handler; the clicked book is ignored.
   */
  override fun invoke(it: LibraryBook) {
  }
}

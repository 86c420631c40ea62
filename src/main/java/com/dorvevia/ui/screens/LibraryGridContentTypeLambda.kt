package com.dorvevia.ui.screens

import com.dorvevia.domain.book.model.LibraryBook

/**
 * Adapts a per-book content type lookup to the index-based form a lazy grid calls.
 */
public class LibraryGridContentTypeLambda(
  private val contentType: (LibraryBook) -> Any?,
  private val items: List<LibraryBook>,
) : Function1<Int, Any?> {
  /**
   * The index must be within items, or the list lookup throws.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}

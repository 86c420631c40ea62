/*
 * Gives every book field a fake default, which callers may override before build() assembles a
 * BookDao. build() wraps authorInfo and narratorInfo in one-element lists.
 */
package com.dorvevia.ui.preview

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.Product
import com.dorvevia.fake.Fake
import com.dorvevia.networking.data.PersonInfo
import com.dorvevia.networking.data.datatypes.ImageUrl

class BookBuilder {
  var id = Fake.random().nextLong()
  var bookId = Fake.blackstone().bookId
  var title = Fake.book().title
  var author = Fake.book().author
  var activeProduct: Product = ProductBuilder().build()
  var imageUrl: ImageUrl = Fake.blackstone().getRandomImageUrl()
  var authorInfo: PersonInfo = PersonInfoBuilder().build()
  /**
   * Declared with val, so unlike the other fields it cannot be reassigned inside a buildBook
   * block.
   */
  val narratorInfo: PersonInfo = PersonInfoBuilder().build()
  fun build() = BookDao(id, bookId, title, author, listOf(authorInfo), listOf(narratorInfo), activeProduct, imageUrl)
}

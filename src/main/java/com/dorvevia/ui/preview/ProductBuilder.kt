/*
 * Builds an AudioBook product from four settable fields, plus fixed literal arguments that are the
 * same for every product built.
 */
package com.dorvevia.ui.preview

import com.dorvevia.domain.book.model.AudioBook
import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.domain.book.model.Product
import com.dorvevia.fake.Fake
import com.dorvevia.networking.data.datatypes.Credit
import com.soywiz.klock.DateTime

class ProductBuilder {
  var isBeingPurchased = false
  var globalPlayProgress: GlobalPlayProgress = GlobalPlayProgressBuilder().build()
  var isInUserLibrary = true
  /**
   * Captured when the builder is created, not when build() runs.
   */
  var releaseDate = DateTime.now()
  var sku = Fake.blackstone().sku()
  fun build(): Product = AudioBook(globalPlayProgress,
    isInUserLibrary,
    releaseDate,
    sku,
    "2.99",
    Credit(1),
    true,
    false,
    "",
    "",
    null,
    null,
    "",
    "")
}

/*
 * Offers builder entry points for preview data. Each function creates a fresh builder, runs the
 * init block with that builder as receiver to override defaults, and then builds. Defaults are
 * drawn when the builder is created, before init runs.
 */
package com.dorvevia.ui.preview

import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.domain.book.model.Product
import com.dorvevia.fake.Fake
import com.dorvevia.networking.data.PersonInfo

fun Fake.Companion.blackstone() = BlackstoneProvider()

fun buildGlobalPlayProgress(init: GlobalPlayProgressBuilder.() -> Unit): GlobalPlayProgress {
  return GlobalPlayProgressBuilder().apply(init).build()
}

fun buildProduct(init: ProductBuilder.() -> Unit): Product {
  return ProductBuilder().apply(init).build()
}

fun buildPersonInfo(init: PersonInfoBuilder.() -> Unit): PersonInfo {
  return PersonInfoBuilder().apply(init).build()
}

fun buildBook(init: BookBuilder.() -> Unit): BookDao {
  return BookBuilder().apply(init).build()
}

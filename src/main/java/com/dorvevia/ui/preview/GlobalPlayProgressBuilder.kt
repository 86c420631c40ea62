/*
 * Builds a play-progress value with a random duration and a zero position. Progress is set on its
 * own and is not derived from position or duration.
 */
package com.dorvevia.ui.preview

import com.dorvevia.domain.book.model.GlobalPlayProgress
import com.dorvevia.fake.Fake
import com.dorvevia.networking.data.datatypes.PlayTime

class GlobalPlayProgressBuilder {
  var progress = 0f
  var bookDuration: PlayTime = PlayTime(Fake.random().nextLong(1000000, 100000000))
  var bookPosition: PlayTime = PlayTime(0)
  fun build() = GlobalPlayProgress(bookDuration, bookPosition, progress)
}

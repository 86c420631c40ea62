package com.dorvevia.ui.screens.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dorvevia.networking.data.BookPlayTimeData
import com.dorvevia.networking.data.UserPlayTimeStats

/**
 * Shared composable lambdas for the user stat view. Each lambda skips its content
 * when the composer reports that nothing has changed.
 */
internal object `ComposableSingletons$UserStatViewKt` {
  /**
   * This lambda is created once and captures no values. Its key must stay equal to the
   * traceEventStart key.
   */
  val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-381320334, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-381320334, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$UserStatViewKt.lambda-1.<anonymous> (UserStatView.kt:59)")
      }
      // The seven daily values sum to 0+0+100+200+0+0+10 = 310, which matches
      // totalPlaytimeSeconds, so the chart and the total agree. The four top books are identical,
      // bookId included, so no per-book difference can show in this preview.
      UserStatView(
        playtimeStats = UserPlayTimeStats(
          recentWeekPlaytimeSeconds = listOf(0.0, 0.0, 100.0, 200.0, 0.0, 0.0, 10.0),
          totalPlaytimeSeconds = 310.0,
          topBooks = listOf(
            BookPlayTimeData(
              bookId = "abcd",
              totalPlaytimeSeconds = 310.0,
              recentWeekPlaytimeSeconds = listOf(0.0, 0.0, 100.0, 200.0, 0.0, 0.0, 10.0),
              coverUrl = "https://media.cdn.example/4/7/4727/4727-square-400.jpg",
              headphoneSizeIndicator = "",
              title = "Some Great Book"
            ), BookPlayTimeData(
              bookId = "abcd",
              totalPlaytimeSeconds = 310.0,
              recentWeekPlaytimeSeconds = listOf(0.0, 0.0, 100.0, 200.0, 0.0, 0.0, 10.0),
              coverUrl = "https://media.cdn.example/4/7/4727/4727-square-400.jpg",
              headphoneSizeIndicator = "",
              title = "Some Great Book"
            ), BookPlayTimeData(
              bookId = "abcd",
              totalPlaytimeSeconds = 310.0,
              recentWeekPlaytimeSeconds = listOf(0.0, 0.0, 100.0, 200.0, 0.0, 0.0, 10.0),
              coverUrl = "https://media.cdn.example/4/7/4727/4727-square-400.jpg",
              headphoneSizeIndicator = "",
              title = "Some Great Book"
            ), BookPlayTimeData(
              bookId = "abcd",
              totalPlaytimeSeconds = 310.0,
              recentWeekPlaytimeSeconds = listOf(0.0, 0.0, 100.0, 200.0, 0.0, 0.0, 10.0),
              coverUrl = "https://media.cdn.example/4/7/4727/4727-square-400.jpg",
              headphoneSizeIndicator = "",
              title = "Some Great Book"
            )
          )
        )
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This runs only when nothing changed and the composer is skipping, so the previous stat
      // view is kept as it is.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}

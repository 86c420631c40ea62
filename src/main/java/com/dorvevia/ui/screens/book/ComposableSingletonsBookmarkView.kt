package com.dorvevia.ui.screens.book

import androidx.compose.runtime.Composable
import com.dorvevia.domain.book.model.BookmarkDao
import com.dorvevia.domain.book.state.BookmarkState
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.TimeSpan

// Preview content for BookmarkView with sample bookmarks.
object `ComposableSingletons$BookmarkViewKt` {
  /**
   * Dates are offsets from local time at render, so entries always sit 20, 28 and 26 days back;
   * the list is not date-ordered and two share "Track 5".
   */
  internal val lambda_1: @Composable () -> Unit = {
         BookmarkView(
            BookmarkState(LoadingState.FINISHED, listOf(BookmarkDao(0L, "",
                  PlayTime(109843L),
                  "Track 1", DateTimeTz.nowLocal() - TimeSpan.fromDays(20), ""), BookmarkDao(0L, "",
                  PlayTime(345345L),
                  "Track 5", DateTimeTz.nowLocal() - TimeSpan.fromDays(28), ""), BookmarkDao(0L, "",
                  PlayTime(2346L),
                  "Track 5", DateTimeTz.nowLocal() - TimeSpan.fromDays(26), ""))))
  }
}

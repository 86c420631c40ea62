package com.dorvevia.ui.screens.book

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.material.icons.filled.Speed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.domain.user.model.SkipTime
import com.dorvevia.networking.data.datatypes.PlayTime
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.viewmodel.NotRunning
import com.dorvevia.ui.viewmodel.NowPlayingMeta

/**
 * lambda_2 and lambda_3 show the same close icon and label. lambda_2 passes a modifier that pushes
 * the icon 5 dp down, while lambda_3 keeps the default placement and names the tint argument.
 */
object `ComposableSingletons$NowPlayingViewKt` {
  // Preview content for NowPlayingView.
  internal val lambda_1: @Composable () -> Unit = {
         NowPlayingView(
            NowPlayingMeta(null, PlayTime(10000L),
                PlayTime(100L),
                "Track 1/30", PlayTime(50L),
                PlayTime(20L),
                LoadingState.LOADING, ""),
            SkipTime(30000L),
            sleepTimerState = NotRunning) { }
  }

  // Close button content with a padded icon.
  internal val lambda_2: @Composable RowScope.() -> Unit = {
             Icon(Icons.Filled.Close, "Close Icon",
                Modifier.padding(top = 5.dp),
                DownpourTheme.colors.iconPrimary)
             Text("Close",
                color = DownpourTheme.colors.iconPrimary,
                style = MaterialTheme.typography.h4)
  }

  // Close button content.
  internal val lambda_3: @Composable RowScope.() -> Unit = {
             Icon(Icons.Filled.Close, "Close Icon",
                tint = DownpourTheme.colors.iconPrimary)
             Text("Close",
                color = DownpourTheme.colors.iconPrimary,
                style = MaterialTheme.typography.h4)
  }

  /**
   * Emits no UI.
   */
  internal val lambda_4: @Composable () -> Unit = {
  }

  /**
   * The bookmark, speed and snooze icons share a 30 dp size and the secondary tint; change them
   * together so they stay alike.
   */
  internal val lambda_5: @Composable () -> Unit = {
         Icon(Icons.Filled.BookmarkBorder, "",
            Modifier.size(30.dp),
            DownpourTheme.colors.iconSecondary)
  }

  /**
   * Speed icon, sized and tinted like the bookmark icon.
   */
  internal val lambda_6: @Composable () -> Unit = {
         Icon(Icons.Filled.Speed, "",
            Modifier.size(30.dp),
            DownpourTheme.colors.iconSecondary)
  }

  /**
   * Snooze icon, sized and tinted like the bookmark and speed icons.
   */
  internal val lambda_7: @Composable () -> Unit = {
         Icon(Icons.Filled.Snooze, "",
            Modifier.size(30.dp),
            DownpourTheme.colors.iconSecondary)
  }
}

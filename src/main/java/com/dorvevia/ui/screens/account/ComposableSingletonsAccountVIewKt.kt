package com.dorvevia.ui.screens.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dorvevia.domain.user.model.LockScreenControl
import com.dorvevia.domain.user.state.CurrentUserState

/**
 * Shared composable lambdas for the account views. Each lambda skips its content
 * when the composer reports that nothing has changed.
 */
internal object `ComposableSingletons$AccountVIewKt` {
  /**
   * The key given here must match the one passed to traceEventStart. It must stay unique and
   * unchanged, because composition uses it to match this group across recompositions.
   */
  val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-966541720, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-966541720, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$AccountVIewKt.lambda-1.<anonymous> (AccountVIew.kt:39)")
      }
      AccountView(
        userState = CurrentUserState(
            id = "0",
            email = "test.user@example.com",
            displayName = null,
            flags = 1,
            photoUrl = "https://www.gravatar.com/avatar/00000000000000000000000000000000",
            lockScreenControl = LockScreenControl.BOOKMARK,
            hasPurchased = true,
            level = 5
        ),
        onLogOutClicked = {}
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This runs only when no change bit is set and the composer is skipping. The !! in the
      // condition has already checked that composer is non-null, so the previous output is kept as
      // it is.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-806094211, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-806094211, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$AccountVIewKt.lambda-2.<anonymous> (AccountVIew.kt:59)")
      }
      AccountLoggedOutView(onCreateAccountClicked = {}, onLogInClicked = {})
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}

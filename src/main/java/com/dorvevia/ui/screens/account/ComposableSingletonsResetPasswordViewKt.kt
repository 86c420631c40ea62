package com.dorvevia.ui.screens.account

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Shared composable lambdas for the reset password view. Each lambda skips its content
 * when the composer reports that nothing has changed.
 */
internal object `ComposableSingletons$ResetPasswordViewKt` {
  /**
   * This previews the view with accessCodeOnly false and an onSubmit that does nothing. The key
   * must match the traceEventStart key and stay fixed.
   */
  val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(982498099, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(982498099, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$ResetPasswordViewKt.lambda-1.<anonymous> (ResetPasswordView.kt:33)")
      }
      ResetPasswordView(accessCodeOnly = false, onSubmit = {
      })
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * The Email icon reads nothing from outside, so it is created once with this object and reused
   * on every composition.
   */
  val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1256130549, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1256130549, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$ResetPasswordViewKt.lambda-2.<anonymous> (ResetPasswordView.kt:64)")
      }
      Icon(imageVector = Icons.Default.Email, contentDescription = "Email Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}

package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Shared composable lambdas for the sign in view. Each lambda skips its content
 * when the composer reports that nothing has changed.
 */
internal object `ComposableSingletons$SignInViewKt` {
  /**
   * This previews the access-code-only variant. The two ignored Strings fit the arity of onSubmit,
   * and forgotten-username clicks do nothing.
   */
  val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-28343232, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-28343232, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$SignInViewKt.lambda-1.<anonymous> (SignInView.kt:20)")
      }
      SignInView(accessCodeOnly = true, onSubmit = { _: String, _: String ->
      }, onForgotUsernameClicked = {})
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-211468924, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-211468924, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$SignInViewKt.lambda-2.<anonymous> (SignInView.kt:48)")
      }
      Icon(imageVector = Icons.Default.Email, contentDescription = "Email Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * The Email and Lock icons each get their own key, so composition keeps their groups apart.
   */
  val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-44226259, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-44226259, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$SignInViewKt.lambda-3.<anonymous> (SignInView.kt:61)")
      }
      Icon(imageVector = Icons.Default.Lock, contentDescription = "Lock Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // composer is known to be non-null here, because reaching else means the !! check in the
      // condition ran.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * This is Row content and the RowScope is unused, so the change test is 0b01010001 against
   * 0b00010000 rather than the 0b1011 test used by the lambdas without a scope.
   */
  val `lambda-4`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(388861907, false) { _: RowScope, composer: Composer?, key: Int ->
    if (key and 0b01010001 != 0b00010000 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(388861907, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$SignInViewKt.lambda-4.<anonymous> (SignInView.kt:81)")
      }
      // The label is fixed and captures no state, which is why this content can live in a shared
      // singleton.
      Text(text = "Forgot Password?")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>
}

package com.dorvevia.ui.screens.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorvevia.ui.theme.DownpourTheme

/**
 * Shared composable lambdas for the create account view. Each lambda skips its content
 * when the composer reports that nothing has changed.
 */
internal object `ComposableSingletons$CreateAccountViewKt` {
  /**
   * This lambda is untracked and captures no outside values, so the key alone identifies it. Keep
   * the key equal to the one in traceEventStart.
   */
  val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1922817536, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1922817536, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-1.<anonymous> (CreateAccountView.kt:53)")
      }
      // The five ignored String arguments fit the onSubmit callback of CreateAccountView.
      // Submitting in this preview does nothing.
      CreateAccountView(accessCodeOnly = false, onSubmit = { _: String, _: String, _: String, _: String, _: String ->
      })
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This leaves the previous output in place. composer is non-null here because the !! in the
      // condition was evaluated.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * This is lazy item content, and the LazyItemScope argument is unused. Its slot shifts the
   * change bits, so the test is 0b01010001 against 0b00010000 rather than 0b1011 against 0b0010.
   */
  val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1897564186, false) { _: LazyItemScope, composer: Composer?, key: Int ->
    if (key and 0b01010001 != 0b00010000 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1897564186, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-2.<anonymous> (CreateAccountView.kt:90)")
      }
      // Spacers of the same 20.dp size above and below give the heading an even gap on both sides.
      Spacer(Modifier.height(20.dp))
      Text(text = "Create Account", style = MaterialTheme.typography.h4, color = DownpourTheme.colors.textPrimary)
      Spacer(Modifier.height(20.dp))
      // traceEventEnd must only follow a matching traceEventStart, so both sit behind the same
      // isTraceInProgress check.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>
  val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1161259836, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1161259836, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-3.<anonymous> (CreateAccountView.kt:105)")
      }
      // Lambdas 3 and 4 draw the same Person icon but keep separate keys and trace labels. Reusing
      // one lambda for both would give them a single group identity.
      Icon(imageVector = Icons.Default.Person, contentDescription = "Person Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1506175581, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1506175581, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-4.<anonymous> (CreateAccountView.kt:126)")
      }
      Icon(imageVector = Icons.Default.Person, contentDescription = "Person Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1851091326, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1851091326, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-5.<anonymous> (CreateAccountView.kt:151)")
      }
      Icon(imageVector = Icons.Default.Email, contentDescription = "Email Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(2098960225, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(2098960225, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-6.<anonymous> (CreateAccountView.kt:178)")
      }
      // The two Lock icons stay distinct lambdas with their own keys, the same way as the Person
      // pair.
      Icon(imageVector = Icons.Default.Lock, contentDescription = "Lock Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(1754044480, false) { composer: Composer?, key: Int ->
    if (key and 0b1011 != 0b0010 || !composer!!.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1754044480, key, -1, "com.dorvevia.ui.screens.account.ComposableSingletons\$CreateAccountViewKt.lambda-7.<anonymous> (CreateAccountView.kt:205)")
      }
      Icon(imageVector = Icons.Default.Lock, contentDescription = "Lock Icon")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}

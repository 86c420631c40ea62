package com.dorvevia.ui.components

internal object ComposableSingletonsButtonsKt5 {
  /**
   * No-op callback; every access returns this one shared instance.
   */
  val `lambda-1`: Function0<Unit> = {}
}

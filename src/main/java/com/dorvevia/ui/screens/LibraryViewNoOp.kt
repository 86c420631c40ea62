package com.dorvevia.ui.screens

private object LibraryViewNoOp : Function0<Unit> {
  /**
   * Empty callback; calling it has no effect.
   */
  override fun invoke() {
  }
}

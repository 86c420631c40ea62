package com.dorvevia.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletonsButtonsKt {
  /**
   * Lays out the button variants in one column; every onClick is a no-op.
   */
  val `lambda-1`: (@Composable () -> Unit) = {
    Column {
      BSAOutlineButton(onClick = {}, text = "Log Out")
      BSAActionButton(onClick = {}, text = "Play Now")
      // ${'$'} yields a literal dollar sign, so the label reads "$15.99 - Buy Now".
      BSAActionButton(onClick = {}, text = "${'$'}15.99 - Buy Now", colors =
          secondaryButtonColors())
      BSAActionButton(onClick = {}, text = "${'$'}1.99 - Rent (30 Days)", colors =
          tertiaryButtonStyle())
      BSAActionButton(onClick = {}, text = "Sign In", colors =
          primaryButtonColors())
      AddToWishlistButton(onClick = {}, isInWishlist = false)
      // Same as the enabled Sign In above but with disabled set, showing both states together.
      BSAActionButton(onClick = {}, text = "Sign In", colors =
          primaryButtonColors(), disabled = true)
    }
  }
}

package com.dorvevia.ui.screens.book

import androidx.compose.runtime.Composable

// Preview content for CreateReviewView; submitted reviews are ignored.
object `ComposableSingletons$CreateReviewViewKt` {
  /**
   * Renders the same view as lambda_2; the callback does nothing.
   */
  internal val lambda_1: @Composable () -> Unit = {
         CreateReviewView { }
  }

  internal val lambda_2: @Composable () -> Unit = {
         CreateReviewView { }
  }
}

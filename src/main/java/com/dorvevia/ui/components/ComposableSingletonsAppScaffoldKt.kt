package com.dorvevia.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState

internal object ComposableSingletonsAppScaffoldKt {
  /**
   * Empty composable slot content that emits nothing.
   */
  val `lambda-1`: (@Composable () -> Unit) = {}

  val `lambda-2`: (@Composable () -> Unit) = {}

  /**
   * Each snackbar message is drawn by BSASnackBar; lambda-4 passes this as its snackbar slot.
   */
  val `lambda-3`: (@Composable (SnackbarData) -> Unit) = { BSASnackBar(it) }

  val `lambda-4`: (@Composable (SnackbarHostState) -> Unit) = {
    SnackbarHost(it, snackbar = `lambda-3`)
  }

  val `lambda-5`: (@Composable () -> Unit) = {}
}

/*
 * Holds a Duration and title; neither Action nor data class, so equality is by reference.
 */
package com.dorvevia.domain.actions

import kotlin.time.Duration

class PlayDuration(
  val duration: Duration,
  val title: String,
)

/*
 * Sealed root of sleep timer states; Running in this package extends it.
 */
package com.dorvevia.ui.viewmodel

sealed class SleepTimerState

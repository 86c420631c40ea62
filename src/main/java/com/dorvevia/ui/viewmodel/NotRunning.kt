/*
 * Singleton SleepTimerState meaning no sleep timer is counting down.
 */
package com.dorvevia.ui.viewmodel

object NotRunning: SleepTimerState()

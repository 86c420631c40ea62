package com.dorvevia.ui.viewmodel

/**
 * A 500 ms interval gives two position updates per second.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS = 500L

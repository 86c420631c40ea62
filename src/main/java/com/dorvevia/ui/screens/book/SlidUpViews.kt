/*
 * Two fixed constants, sleep timer and play speed, in declaration order.
 */
package com.dorvevia.ui.screens.book

enum class SlidUpViews {
    SLEEP_TIMER,
    PLAY_SPEED
}

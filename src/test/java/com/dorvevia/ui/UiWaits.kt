package com.dorvevia.ui

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.Shadows.shadowOf

/** Waits until a node holding [text] is on screen. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = true) = waitUntil(30_000) {
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
}

/** Main-thread work only runs while the test idles the main looper. */
fun ComposeTestRule.waitForState(condition: () -> Boolean) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/*
 * Singleton MenuItem; its counterpart for the opposite action is MarkFinished.
 */
package com.dorvevia.ui.utils

object MarkUnfinished : MenuItem("Mark Unfinished")

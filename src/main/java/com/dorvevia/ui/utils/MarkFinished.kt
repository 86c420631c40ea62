/*
 * Singleton MenuItem; its counterpart for the opposite action is MarkUnfinished.
 */
package com.dorvevia.ui.utils

object MarkFinished : MenuItem("Mark Finished")

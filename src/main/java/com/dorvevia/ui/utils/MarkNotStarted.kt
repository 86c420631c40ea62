/*
 * Singleton MenuItem; its label reads "Mark as New", not its object name.
 */
package com.dorvevia.ui.utils

object MarkNotStarted : MenuItem("Mark as New")

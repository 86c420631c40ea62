/*
 * Singleton MenuItem; its label reads "Delete Download", not its object name.
 */
package com.dorvevia.ui.utils

object DeleteBook : MenuItem("Delete Download")

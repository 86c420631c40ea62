/*
 * Singleton MenuItem; being an object, it has exactly one instance.
 */
package com.dorvevia.ui.utils

object Delete : MenuItem("Delete")

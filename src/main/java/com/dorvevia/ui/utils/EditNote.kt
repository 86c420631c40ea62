/*
 * Single shared MenuItem instance labelled for editing a note.
 */
package com.dorvevia.ui.utils

object EditNote : MenuItem("Edit Note")

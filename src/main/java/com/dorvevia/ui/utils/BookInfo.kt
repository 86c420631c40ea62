/*
 * Single shared MenuItem instance labelled for showing a book's info.
 */
package com.dorvevia.ui.utils

object BookInfo : MenuItem("Book Info")

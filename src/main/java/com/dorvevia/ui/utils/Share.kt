/*
 * Single shared MenuItem instance carrying the plain label "Share".
 */
package com.dorvevia.ui.utils

object Share : MenuItem("Share")

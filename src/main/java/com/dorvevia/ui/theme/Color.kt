/*
 * Fixed ARGB colour constants for the theme; every value has full opacity in its top byte.
 */
package com.dorvevia.ui.theme

import androidx.compose.ui.graphics.Color

val Blue300 = Color(0xFF02B2E7)
val Orange200 = Color(0xFFFF6000)
val Red200 = Color(0xFFD21D05)
val Yellow200 = Color(0xFFFBB215)
val Green600 = Color(0xFF6FC315)

/**
 * These grays get lighter as the number falls, from 900 as the darkest to 200 as the lightest.
 */
val Gray900 = Color(0xFF16191A)
val Gray700 = Color(0xFF2C3033)
val Gray600 = Color(0xFF373C3E)
val Gray500 = Color(0xFF777E80)
val Gray400 = Color(0xFFABB2B3)
val Gray300 = Color(0xFFD3D8D9)
val Gray200 = Color(0xFFEDF2F3)

/*
 * Sets the app's text styling for Compose Material. It builds a private font family from four
 * bundled font files and a public Typography whose thirteen styles all use that family. Compose
 * picks the font file by matching a style's weight and italic flag against the family's entries.
 * Light, Medium and Bold are requested by some styles but have no file of their own, so font
 * matching falls back to a declared Normal or SemiBold face.
 */
package com.dorvevia.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cydevan.R

/**
 * Two weights times two styles give four faces. The family is private, so it is reached only
 * through the styles below. Using a new weight for real means adding a Font entry for it here.
 */
private val Mute = FontFamily(
    Font(R.font.mute_regular, weight = FontWeight.Normal, style = FontStyle.Normal),
    Font(R.font.mute_regularitalic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.mute_semibold, weight = FontWeight.SemiBold, style = FontStyle.Normal),
    Font(R.font.mute_semibolditalic, weight = FontWeight.SemiBold, style = FontStyle.Italic),
)

/**
 * Line height is fixed in sp rather than scaled from size: h1 at 60sp gets 117sp, nearly double,
 * while subtitle2 at 12sp gets only 14sp. Negative letter spacing tightens the large h1 and h2
 * headings.
 */
val Typography = Typography(
    h1 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Light,
        fontSize = 60.sp,
        letterSpacing = (-1.5).sp,
        lineHeight = 117.sp
    ),
    h2 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Light,
        fontSize = 48.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 73.sp
    ),
    h3 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 30.sp,
        lineHeight = 59.sp
    ),
    h4 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
        lineHeight = 37.sp
    ),
    h5 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 29.sp
    ),
    h6 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.1.sp,
        lineHeight = 14.sp
    ),
    body1 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 28.sp
    ),
    body2 = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    ),
    button = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 1.25.sp,
        lineHeight = 16.sp
    ),
    caption = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp
    ),
    overline = TextStyle(
        fontFamily = Mute,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        letterSpacing = 1.sp,
        lineHeight = 16.sp
    )
)

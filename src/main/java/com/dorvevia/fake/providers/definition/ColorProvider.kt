package com.dorvevia.fake.providers.definition

/**
 * Colour values in several forms; the two array members return their components as Int lists, and
 * all the others return formatted Strings.
 */
@Suppress("unused")
interface ColorProvider : Provider {

    /**
     * Returns The name of the color
     */
    val colorName: String

    /**
     * Returns The Hex value of the color
     */
    val hexColor: String

    /**
     * Returns The Safe Hex value of the color
     */
    val safeHexColor: String

    /**
     * Returns The Hsl value of the color as array
     */
    val hslColorArray: List<Int>

    /**
     * Returns The Hsl value of the color
     */
    val hslColor: String

    /**
     * Returns The Safe name of the color
     */
    val safeColorName: String

    /**
     * Returns The Rgb value of the color
     */
    val rgbColor: String

    /**
     * Returns The Rgb value of the color as array
     */
    val rgbColorArray: List<Int>

    /**
     * Returns The CSS Rgb value of the color
     */
    val cssRgbColor: String

    /**
     * Returns The RGBA CSS Rgb value of the color
     */
    val rgbaCssColor: String
}

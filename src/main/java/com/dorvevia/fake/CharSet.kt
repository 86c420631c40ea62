package com.dorvevia.fake

import kotlin.random.Random

/**
 * Characters to fill templates with: [replace] turns each '#' of a template into one of them,
 * drawn with [random].
 */
class CharSet private constructor(private val chars: String, private val random: Random) {

    fun replace(template: String): String =
        template.map { if (it == '#') chars[random.nextInt(chars.length)] else it }.joinToString("")

    companion object {
        fun digits(random: Random) = CharSet("0123456789", random)

        fun alnum(random: Random) = CharSet("abcdefghijklmnopqrstuvwxyz0123456789", random)
    }
}

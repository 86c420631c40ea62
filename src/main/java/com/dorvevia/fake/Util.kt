/*
 * Small helpers for random picks, float ranges, assertions, digit parsing and string shuffling.
 */
package com.dorvevia.fake

import kotlin.collections.shuffle
import kotlin.random.Random

/**
 * An empty list throws, because nextInt(0, 0) rejects an empty range.
 */
fun <T> Random.getRandomElement(elements: List<T>): T = elements[this.nextInt(0, elements.size)]

fun <T> Random.getRandomElement(vararg elements: T): T = elements[this.nextInt(0, elements.size)]

fun Random.nextFloat(min: Float, max: Float): Float = this.nextFloat() * (max - min) + min

operator fun StringBuilder.plus(str: String) {
    this.append(str)
}

fun assert(b: Boolean, message: String = "") {
    if (!b) {
        throw Exception("assertion error: $message")
    }
}

fun Char.getNumericValue(): Int {
    // ':' follows '9' in ASCII, so only '0' to '9' pass, and '7' gives 7.
    if ('0' > this || this >= ':')
        throw NumberFormatException()
    return this - '0'
}

fun String.shuffle() = this.toCharArray().apply {
    shuffle()
}.concatToString()

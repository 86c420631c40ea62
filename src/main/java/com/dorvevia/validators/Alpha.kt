package com.dorvevia.validators

import com.dorvevia.Rule

/**
 * Passes an input holding at least [count] letters.
 */
class Alpha(private val count: Int) : Rule {
    override var message: String = ""

    override fun validate(input: String, fieldName: String): Boolean {
        message = "$fieldName must contain at least $count letter" + if (count == 1) "" else "s"
        return input.count { it.isLetter() } >= count
    }
}

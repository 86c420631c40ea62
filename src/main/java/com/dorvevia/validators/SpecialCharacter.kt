package com.dorvevia.validators

import com.dorvevia.Rule

/**
 * Passes an input holding at least [count] characters that are neither letters, digits nor spaces.
 */
class SpecialCharacter(private val count: Int) : Rule {
    override var message: String = ""

    override fun validate(input: String, fieldName: String): Boolean {
        message = "$fieldName must contain at least $count special character" + if (count == 1) "" else "s"
        return input.count { !it.isLetterOrDigit() && !it.isWhitespace() } >= count
    }
}

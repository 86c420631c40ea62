package com.dorvevia.validators

import com.dorvevia.Rule

/**
 * Passes an input of at least [length] characters.
 */
class Min(private val length: Int) : Rule {
    override var message: String = ""

    override fun validate(input: String, fieldName: String): Boolean {
        message = "$fieldName must be at least $length characters long"
        return input.length >= length
    }
}

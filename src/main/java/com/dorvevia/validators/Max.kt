package com.dorvevia.validators

import com.dorvevia.Rule

/**
 * Passes an input of at most [length] characters.
 */
class Max(private val length: Int) : Rule {
    override var message: String = ""

    override fun validate(input: String, fieldName: String): Boolean {
        message = "$fieldName must be at most $length characters long"
        return input.length <= length
    }
}

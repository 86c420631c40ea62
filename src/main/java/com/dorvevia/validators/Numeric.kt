package com.dorvevia.validators

import com.dorvevia.Rule

/**
 * Passes an input holding at least [count] digits.
 */
class Numeric(private val count: Int) : Rule {
    override var message: String = ""

    override fun validate(input: String, fieldName: String): Boolean {
        message = "$fieldName must contain at least $count number" + if (count == 1) "" else "s"
        return input.count { it.isDigit() } >= count
    }
}

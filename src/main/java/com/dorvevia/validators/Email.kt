package com.dorvevia.validators

import com.dorvevia.Rule

/**
 * Passes an input shaped like an e-mail address: name@domain.tld, without spaces.
 */
class Email : Rule {
    override var message: String = ""

    override fun validate(input: String, fieldName: String): Boolean {
        message = "$fieldName must be a valid email address"
        return Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(input)
    }
}

/*
 * Sets up a Validate for a new account's password: field name "Password", Min(8) and Max(100), and
 * Alpha, Numeric and SpecialCharacter rules.
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Alpha
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min
import com.dorvevia.validators.Numeric
import com.dorvevia.validators.SpecialCharacter

internal object CreateUserPasswordValidator : (Validate) -> Unit {
    override fun invoke(it: Validate) {
        with(it) {
            // Alpha, Numeric and SpecialCharacter are each given a count of 1.
            fieldName = "Password"
            +Min(8)
            +Max(100)
            +Alpha(1)
            +Numeric(1)
            +SpecialCharacter(1)
        }
    }
}

/*
 * Sets up a Validate for the email given when creating an account: it sets the field name "Email"
 * and applies the Min(4), Max(100) and Email() rules.
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Email
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min

internal object CreateUserEmailValidator : (Validate) -> Unit {
    /**
     * The object holds no state, so one instance can serve every call.
     */
    override fun invoke(it: Validate) {
        with(it) {
            fieldName = "Email"
            +Min(4)
            +Max(100)
            +Email()
        }
    }
}

/*
 * Sets up a Validate for the login username: field name "Username", Min(4), Max(100) and an
 * Email() rule.
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Email
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min

internal object LoginUsernameValidator : (Validate) -> Unit {
    override fun invoke(it: Validate) {
        with(it) {
            fieldName = "Username"
            +Min(4)
            +Max(100)
            +Email()
        }
    }
}

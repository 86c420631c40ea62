/*
 * Sets up a Validate for the username given in a password reset. It applies Min(5), where the
 * login username uses Min(4), plus Max(100) and Email().
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Email
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min

internal object ResetPasswordUsernameValidator : (Validate) -> Unit {
    override fun invoke(it: Validate) {
        with(it) {
            fieldName = "Username"
            +Min(5)
            +Max(100)
            +Email()
        }
    }
}

/*
 * Sets up a Validate for the first name given when creating an account: field name "First name",
 * with Min(2) and Max(100) applied.
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min

internal object CreateUserFirstNameValidator : (Validate) -> Unit {
    override fun invoke(it: Validate) {
        with(it) {
            fieldName = "First name"
            +Min(2)
            +Max(100)
        }
    }
}

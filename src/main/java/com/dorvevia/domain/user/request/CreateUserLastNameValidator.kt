/*
 * Sets up a Validate for the last name given when creating an account, naming the field "Last
 * name" and applying Min(2) and Max(100).
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min

internal object CreateUserLastNameValidator : (Validate) -> Unit {
    override fun invoke(it: Validate) {
        with(it) {
            fieldName = "Last name"
            +Min(2)
            +Max(100)
        }
    }
}

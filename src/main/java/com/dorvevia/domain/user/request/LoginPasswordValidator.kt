/*
 * Sets up a Validate for the login password with Min(5) and Max(100) only.
 */
package com.dorvevia.domain.user.request

import com.dorvevia.Validate
import com.dorvevia.validators.Max
import com.dorvevia.validators.Min

internal object LoginPasswordValidator : (Validate) -> Unit {
    override fun invoke(it: Validate) {
        // It sets no fieldName, unlike the other validators here, so the Validate keeps whatever
        // name it already had.
        with(it) {
            +Min(5)
            +Max(100)
        }
    }
}

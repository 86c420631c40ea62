/*
 * Implements PhoneNumberProvider by handing BaseProvider's getValue the key "formats" and a lambda
 * that fetches "phone_number.formats" from Fake.fake.
 */
package com.dorvevia.fake.providers

import com.dorvevia.fake.Fake
import com.dorvevia.fake.providers.definition.PhoneNumberProvider

internal class PhoneNumberProviderImp : BaseProvider(), PhoneNumberProvider {

    override fun formats(): String = getValue("formats") {
        Fake.fake.fetch("phone_number.formats")
    }
}

package com.dorvevia.fake.providers.definition

/**
 * A [PhoneNumberProvider] is used to phone number formats.
 */
@Suppress("unused")
interface PhoneNumberProvider : Provider {

    /**
     * Returns a phone number formats.
     */
    fun formats(): String
}

package com.dorvevia.fake.providers.definition

/**
 * An [AppProvider] is used to generate names of application.
 */
@Suppress("unused")
interface AppProvider : Provider {

    /**
     * Returns the name of an application.
     */
    val name: String

    /**
     * Returns the bank country code.
     */
    val bankCountryCode: String

    /**
     * Returns the swift bic.
     */
    val swiftBic: String

    /**
     * Returns the iban digits.
     */
    val ibanDigits: String

    /**
     * Returns a iban letter code
     */
    val ibanLetterCode: String
}

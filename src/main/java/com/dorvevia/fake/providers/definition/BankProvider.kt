package com.dorvevia.fake.providers.definition

/**
 * A [BankProvider] is used to generate names of bank.
 */
@Suppress("unused")
interface BankProvider : Provider {

    /**
     * Returns the name of an bank.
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

package com.dorvevia.fake.providers.definition

/**
 * A [CompanyProvider] is used to generate  company details.
 */
@Suppress("Unused")
interface CompanyProvider : Provider {

    /**
     * Returns the industry of the company
     */
    val industry: String

    /**
     * Returns the name of the company
     */
    val name: String

    /**
     * Returns a company suffix
     */
    val suffix: String

    /**
     * Returns a catchphrase
     */
    val bs: String

    /**
     * Returns A list of buzzwords
     */
    val buzzwords: String

    /**
     * Returns a profession
     */
    val profession: String
}

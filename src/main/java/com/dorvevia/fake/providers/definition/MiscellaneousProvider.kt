package com.dorvevia.fake.providers.definition

/**
 * boolean() takes its chance as an Int, 50 by default; the boolean property takes no argument.
 */
@Suppress("Unused")
interface MiscellaneousProvider : Provider {

    /**
     * Returns The locale
     */
    val locale: String

    /**
     * Returns The md5 string
     */
    val md5: String

    /**
     * Returns The sha1 string
     */
    val sha1: String

    /**
     * Returns The sha256 string
     */
    val sha256: String

    /**
     * Returns country code
     */
    val countryCode: String

    /**
     * Returns language code
     */
    val languageCode: String

    /**
     * Returns currency code
     */
    val currencyCode: String

    /**
     * Returns emoji
     */
    val emoji: String

    /**
     * Returns a boolean
     */
    fun boolean(chanceOfGettingTrue: Int = 50): Boolean

    /**
     * Returns a boolean
     */
    val boolean: Boolean
}

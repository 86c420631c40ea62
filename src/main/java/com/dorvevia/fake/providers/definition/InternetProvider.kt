package com.dorvevia.fake.providers.definition

/**
 * Internet-related fake values; ipv4, ipv6 and macAddress come back as Strings, so callers must
 * parse them to get numeric parts.
 */
@Suppress("Unused")
interface InternetProvider : Provider {

    /**
     * Returns a domain name
     */
    val domainName: String

    /**
     * Returns a popular domain suffixes
     */
    val domainSuffix: String

    /**
     * Returns an email address using a free email provider
     */
    val freeEmail: String

    /**
     * Returns an email address using a company email address
     */
    val companyEmail: String

    /**
     * Returns an ipv4 (numbers) address
     */
    val ipv4: String

    /**
     * Returns an ipv6 (numbers) address
     */
    val ipv6: String

    /**
     * Returns a user name
     */
    val userName: String

    /**
     * Returns a password
     */
    val password: String

    /**
     * Returns a slug
     */
    val slug: String

    /**
     * Returns a MAC address
     */
    val macAddress: String
}

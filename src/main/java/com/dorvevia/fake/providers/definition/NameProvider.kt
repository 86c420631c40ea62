package com.dorvevia.fake.providers.definition

/**
 * A [NameProvider] is used to generate names for your application.
 */
@Suppress("unused")
interface NameProvider : Provider {

    /**
     * Returns a first name.
     */
    val firstName: String

    /**
     * Returns a last name.
     */
    val lastName: String

    /**
     * Returns a full name.
     */
    val name: String

    /**
     * Returns a full name with a middle part.
     */
    val nameWithMiddle: String

    /**
     * Returns a prefix
     */
    val prefix: String

    /**
     * Returns a suffix
     */
    val suffix: String

    /**
     * Returns a title
     */
    val title: String
}

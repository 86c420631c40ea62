package com.dorvevia.fake.providers.definition

/**
 * A [DemographicProvider] is used to generate demographic details.
 */
@Suppress("Unused")
interface DemographicProvider : Provider {

    /**
     * Returns the marital status.
     */
    val maritalStatus: String

    /**
     * Returns the educational attainment.
     */
    val educationalAttainment: String

    /**
     * Returns the demonym of a person.
     */
    val demonym: String

    /**
     * Returns the race of a person.
     */
    val race: String

    /**
     * Returns the sex of a person.
     */
    val sex: String
}

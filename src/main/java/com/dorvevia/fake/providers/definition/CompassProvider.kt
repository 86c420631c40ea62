package com.dorvevia.fake.providers.definition

/**
 * Compass points at four levels (cardinal, ordinal, half-wind and quarter-wind), each as a name,
 * an abbreviation and an azimuth. The plain abbreviation, direction and azimuth members are not
 * tied to one level.
 */
@Suppress("Unused")
interface CompassProvider : Provider {

    /**
     * Generates and returns cardinal abbreviation.
     */
    val cardinalAbbreviation: String

    /**
     * Generates and returns cardinal.
     */
    val cardinal: String

    /**
     * Generates and returns cardinal azimuth.
     */
    val cardinalAzimuth: String

    /**
     * Generates and returns ordinal abbreviation.
     */
    val ordinalAbbreviation: String

    /**
     * Generates and returns ordinal.
     */
    val ordinal: String

    /**
     * Generates and returns ordinal azimuth.
     */
    val ordinalAzimuth: String

    /**
     * Generates and returns half-wind abbreviation.
     */
    val halfWindAbbreviation: String

    /**
     * Generates and returns half-wind.
     */
    val halfWind: String

    /**
     * Generates and returns half-wind azimuth.
     */
    val halfWindAzimuth: String

    /**
     * Generates and returns quarter-wind abbreviation.
     */
    val quarterWindAbbreviation: String

    /**
     * Generates and returns quarter-wind.
     */
    val quarterWind: String

    /**
     * Generates and returns quarter-wind azimuth.
     */
    val quarterWindAzimuth: String

    /**
     * Generates and returns abbreviation.
     */
    val abbreviation: String

    /**
     * Generates and returns direction.
     */
    val direction: String

    /**
     * Generates and returns azimuth.
     */
    val azimuth: String
}

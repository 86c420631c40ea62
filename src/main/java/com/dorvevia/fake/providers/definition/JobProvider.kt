package com.dorvevia.fake.providers.definition

/**
 * A [JobProvider] is used to generate job details.
 */
@Suppress("unused")
interface JobProvider : Provider {

    /**
     * Returns a position title.
     */
    val position: String

    /**
     * Returns the skill level for a position.
     */
    val keySkill: String

    /**
     * Returns the level of seniority.
     */
    val seniority: String

    /**
     * Returns a professional field.
     */
    val field: String

    /**
     * Returns a title of a job.
     */
    val title: String
}

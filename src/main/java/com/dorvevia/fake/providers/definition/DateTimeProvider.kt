package com.dorvevia.fake.providers.definition

/**
 * A [DateTimeProvider] is used to generate date and time formats
 */
@Suppress("unused")
interface DateTimeProvider : Provider {

    /**
     * Returns a date-time format
     */
    val dateTimeFormatter: String

    /**
     * Returns a date-time format with a time zone
     */
    val dateTimeTzFormatter: String

    /**
     * Returns a date format
     */
    val dateFormatter: String

    /**
     * Returns a time format
     */
    val timeFormatter: String

}

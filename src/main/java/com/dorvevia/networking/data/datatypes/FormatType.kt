/*
 * Lists the output styles that PlayTime.format can render a duration in.
 */
package com.dorvevia.networking.data.datatypes

enum class FormatType {
    HHMMSS,
    HOUR_MINUTE_LONG_FORM,
    SCREEN_READER_FORM,
    HOUR_MINUTE_SHORT_FORM,
    MINUTES_FORM,
    HOUR_SHORT_FORM
}

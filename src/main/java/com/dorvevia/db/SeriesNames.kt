/*
 * Holds a series string together with a Long count for it.
 */
package com.dorvevia.db

data class SeriesNames(val series: String, val count: Long)

/*
 * Wraps a skip duration in milliseconds and gives it as whole seconds or as a short text that
 * shows minutes or seconds.
 */
package com.dorvevia.domain.user.model

data class SkipTime(val timeMs: Long) {

    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    fun toSeconds() = (timeMs / 1000).toInt()

    /**
     * 90000 ms gives min 1 and "1 min", dropping the leftover seconds; 45000 ms gives min 0 and so
     * "45 sec".
     */
    fun format(): String {
        val sec = (timeMs / 1000) % 60
        val min = (timeMs / (1000 * 60) % 60)

        return if (min >= 1) {
            "$min min"
        } else {
            "$sec sec"
        }
    }
}

/*
 * String helpers that turn dates, words, counts and person descriptions into display text, some of
 * it HTML.
 */
package com.dorvevia.utils

import com.dorvevia.networking.data.PersonInfo
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlin.math.roundToInt

/**
 * If more than three days remain, the result is in days, otherwise in hours. For example, a gap of
 * 2.6 days gives "62 hours".
 */
fun DateTime.preorderTimeRemaining(): String {
    val diff = this - DateTime.now()
    return when {
        diff.days > 3 -> "${diff.days.roundToInt()} days"
        else -> "${diff.hours.roundToInt()} hours"
    }
}

/**
 * Only the first letter is checked, after lowercasing. An empty string throws, because str[0] does
 * not exist.
 */
fun String.aOrAn(): String {
    val str = this.lowercase()
    return when (str[0]) {
        'a', 'e', 'i', 'o', 'u' -> "an"
        else -> "a"
    }
}

fun String.toTitleCase(): String {
    return when {
        this.isNotEmpty() -> {
            val char = this[0]
            (if(char.isLowerCase()) char.titlecase() else char.toString()) + this.substring(1)
        }
        else -> this
    }
}

/**
 * Only values above 1 add "s". Zero and negative values keep the singular form.
 */
fun Int.pluralized(singularForm: String): String {
    return when {
        this > 1 -> "${singularForm}s"
        else -> singularForm
    }
}

fun DateTimeTz.bookmarkFormat(): String {
    return this.format("hh:mm a  MM/dd/yy")
}

fun DateTime.simpleFormat(): String {
    return this.format("M/d/yy")
}

/**
 * A null or empty list gives a fallback with the author name in bold. Otherwise, descriptions are
 * joined with ", ", <p> tags are removed, and a null description adds an empty entry.
 */
fun authorBioFormatter(authorInfo: List<PersonInfo>?, author: String): String {
    return authorInfo
        ?.takeIf { it.isNotEmpty() }?.joinToString {
            it.description?.replace("<p>", "")?.replace("</p>", "") ?: ""
        } ?: "No Author Bio Available for: <b>$author</b> <br />"
}

/**
 * Works like authorBioFormatter, except that entries are separated by two HTML line breaks.
 */
fun narratorInfoFormatter(narratorInfo: List<PersonInfo>?, narrator: String): String {
    return narratorInfo
        ?.takeIf { it.isNotEmpty() }?.joinToString(separator = "<br /><br />")  {
            it.description?.replace("<p>", "")?.replace("</p>", "") ?: ""
        } ?: "No Narrator Info Available for: <b>$narrator</b> <br />"

}

/*
 * Android and display helpers that format play time, book details, file sizes and time spans,
 * share a book link, and read the app version.
 */
package com.dorvevia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorvevia.domain.book.model.BookDao
import com.dorvevia.domain.book.model.FileSize
import com.dorvevia.domain.book.model.GridBook
import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.TimeSpan
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

// Play time is in milliseconds
fun PlayTime.formatHours(): String {
    // Dividing milliseconds by 3,600,000 gives hours. For example, 5,400,000 ms becomes 1.5, shown
    // as "1.5 Hours".
    val value = this.value / 3600000f
    val df = DecimalFormat("#.#")
    df.roundingMode = RoundingMode.HALF_UP
    // Any value of 1 or less, such as 0.5, uses the singular "Hour".
    return if (value > 1) "${df.format(value)} Hours" else "${df.format(value)} Hour"
}

fun BookDao.createBookDetails(): String {
    val activeProduct = activeProduct
    // A missing release date shows "N/A" in the middle slot.
    return if (activeProduct.releaseDate == null) {
        "${runtime.formatHours()} • N/A • ${abridgement.toTitleCase()}"
    } else {
        "${runtime.formatHours()} • ${activeProduct.releaseDate!!.simpleFormat()} • ${abridgement.toTitleCase()}"
    }
}

fun FileSize.format(): String {
    // Sizes of zero or less return a bare "0" with no unit.
    if (this.nbBytes <= 0) return "0"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // digitGroups is the floor of log base 1024 of the byte count. For example, 1,572,864 bytes
    // gives 2, which formats as "1.5 MB".
    val digitGroups = (log10(this.nbBytes.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(
        this.nbBytes / 1024.0.pow(digitGroups.toDouble())
    ) + " " + units[digitGroups]
}

fun GridBook.share(activity: Activity) {
    val downpourUrl = downpourUrl
    // Without a URL, nothing is shared and no chooser opens.
    if (downpourUrl != null) {
        val bookDetails = "Checkout this book on Downpour.com: $title \n\n$downpourUrl"
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Checkout this book on Downpour.com: $title")
        sendIntent.putExtra(Intent.EXTRA_TEXT, bookDetails)
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>())
        val shareIntent = Intent.createChooser(sendIntent, "Share Book")
        activity.startActivity(shareIntent)
    }
}

/**
 * A null versionName becomes an empty string.
 */
val Context.appVersion: String get() = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

/**
 * Gives h:mm:ss when hours are present, and m:ss otherwise. Hours wrap at 24. For example,
 * 3,725,000 ms gives "1:02:05", and 65,000 ms gives "1:05".
 */
fun TimeSpan.format(): String {
    val millis = millisecondsLong
    val seconds = (millis / 1000) % 60
    val minutes = (millis / (1000 * 60)) % 60
    val hours = (millis / (1000 * 60 * 60)) % 24
    return when {
        hours > 0 -> "$hours:"
        else -> ""
    } + (if (minutes < 10 && hours > 0) "0" else "") +
            "$minutes:" +
            (if (seconds < 10) "0" else "") +
            "$seconds"
}

package com.dorvevia.networking.data

import com.dorvevia.networking.data.datatypes.PlayTime
import com.soywiz.klock.seconds

// Runtime is given in seconds; the stored play time is in milliseconds.
fun Track.toDbTrack(bookId: Long) = migrations.Track(
    "$bookId-${this.order}",
    this.name,
    this.md5,
    this.label,
    this.order,
    PlayTime((this.runtime * 1.seconds.millisecondsLong).toLong()),
    this.size,
    this.license,
    false,
    bookId
)

package com.cydevan.domain.entity

/**
 * One track of a book; order is the zero-based position, runtime in milliseconds.
 */
class TrackEntity {
    var id: Long = 0
    var name: String? = null
    var md5: String? = null
    var label: String? = null
    var order = 0
    var runtime: Long = 0
    var size = 0.0
    var isDownloaded = false
}

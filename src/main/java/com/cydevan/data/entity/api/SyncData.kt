/*
 * Holds a book's playback sync state for Gson: book, device, elapsed time, track name and last
 * sync time, each a nullable string.
 */
package com.cydevan.data.entity.api

import com.google.gson.annotations.Expose

class SyncData {
    @Expose
    var bookID: String? = null

    @Expose
    var deviceId: String? = null

    @Expose
    var device: String? = null

    @Expose
    var elapsedTime: String? = null

    @Expose
    var trackName: String? = null

    @Expose
    var lastSynced: String? = null
}

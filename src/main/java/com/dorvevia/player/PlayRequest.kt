package com.dorvevia.player

/**
 * Every field is optional; toUri leaves null fields out of the query.
 */
data class PlayRequest(
        val sku:String?=null,
        val trackId:String?=null,
        val playPosition:Long?=null,
        val trackIndex:Int?=null,
        val playWhenReady:Boolean = false
) {
    // The forms the views build: a book by its sku, a synced position in a track, a track or
    // bookmark chosen in the player itself (which plays it).
    constructor(id: String, autoPlay: Boolean) : this(sku = id, playWhenReady = autoPlay)
    constructor(spineItemId: String, playTime: Long) : this(trackId = spineItemId, playPosition = playTime)
    constructor(trackId: String, position: Long, isSource: Boolean) :
        this(trackId = trackId, playPosition = position, playWhenReady = isSource)
}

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
)

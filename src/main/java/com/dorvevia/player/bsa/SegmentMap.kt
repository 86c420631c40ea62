/*
 * Gives DecryptExtractorInput sample lengths by index, the current index and a start offset.
 */
package com.dorvevia.player.bsa

interface SegmentMap {

    fun getSampleLength(position: Int): Long
    fun getSampleIndex(): Int
    fun getSampleStartOffset(): Int

}

package com.dorvevia.player.mp4

import com.dorvevia.player.bsa.SegmentMap
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.SeekMap
import java.lang.reflect.Field
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor as ExoMp4Extractor

/**
 * ExoPlayer's MP4 extractor, which is also the segment map of the track it is reading: the sample
 * sizes and the index of the sample being read come from that extractor's own sample table.
 */
class Mp4Extractor private constructor(
    private val extractor: ExoMp4Extractor
) : Extractor by extractor, SeekMap by extractor, SegmentMap {

    constructor(flags: Int = 0) : this(ExoMp4Extractor(flags))

    override fun getSampleLength(position: Int): Long =
        (sizesField.get(sampleTableField.get(readingTrack())) as IntArray)[position].toLong()

    override fun getSampleIndex(): Int = sampleIndexField.getInt(readingTrack())

    /**
     * The sample table counts the track's samples from its first, which is where the cipher's
     * stream starts.
     */
    override fun getSampleStartOffset(): Int = 0

    // Only valid while the extractor reads a sample, which is when its input asks for the map.
    private fun readingTrack(): Any {
        val tracks = tracksField.get(extractor) as Array<*>
        return tracks[sampleTrackIndexField.getInt(extractor)]!!
    }

    private companion object {
        // ExoPlayer 2.19.1 keeps the sample table in private fields.
        private const val PACKAGE = "com.google.android.exoplayer2.extractor.mp4"

        val tracksField = field(ExoMp4Extractor::class.java, "tracks")
        val sampleTrackIndexField = field(ExoMp4Extractor::class.java, "sampleTrackIndex")
        val sampleTableField = field(Class.forName("$PACKAGE.Mp4Extractor\$Mp4Track"), "sampleTable")
        val sampleIndexField = field(Class.forName("$PACKAGE.Mp4Extractor\$Mp4Track"), "sampleIndex")
        val sizesField = field(Class.forName("$PACKAGE.TrackSampleTable"), "sizes")

        fun field(owner: Class<*>, name: String): Field =
            owner.getDeclaredField(name).apply { isAccessible = true }
    }
}

/*
 * Checks that Mp4Extractor's getSampleIndex and getSampleLength describe the sample whose bytes
 * are being read at that moment. The input is a TestMp4 built from known sample sizes. A stub
 * ExtractorOutput records, for each sample index, the input position and the reported length on
 * the first sampleData call for that index. The extractor is then read to the end, and the
 * recorded positions and lengths are compared with the file's offsets and sizes.
 */
package com.dorvevia.player.mp4

import android.app.Application
import android.net.Uri
import com.dorvevia.player.TestMp4
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.PositionHolder
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataReader
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.ParsableByteArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Mp4ExtractorTest {

    @Test
    fun segmentMapGivesEachSampleAsItIsRead() {
        // Four samples of different sizes, so a wrong index or a wrong length shows up in the
        // comparison.
        val sizes = intArrayOf(100, 250, 37, 180)
        val mp4 = TestMp4(sizes)
        val extractor = Mp4Extractor()
        // Asked the way the decrypting input asks: when a sample's bytes are read.
        val seen = sortedMapOf<Int, Pair<Long, Long>>()
        extractor.init(object : ExtractorOutput {
            override fun track(id: Int, type: Int) = object : TrackOutput {
                override fun format(format: Format) {}

                override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, sampleDataPart: Int): Int {
                    val index = extractor.getSampleIndex()
                    // getOrPut keeps only the first call for each index, because a sample can
                    // arrive in several calls. The position recorded there is where the sample's
                    // bytes begin.
                    seen.getOrPut(index) { (input as ExtractorInput).position to extractor.getSampleLength(index) }
                    // Reads and discards exactly length bytes and returns the count, so the
                    // extractor advances past them.
                    return input.read(ByteArray(length), 0, length)
                }

                // Data that is already in memory is skipped rather than copied.
                override fun sampleData(data: ParsableByteArray, length: Int, sampleDataPart: Int) = data.skipBytes(length)

                override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {}
            }

            override fun endTracks() {}

            override fun seekMap(seekMap: SeekMap) {}
        })
        val source = ByteArrayDataSource(mp4.bytes).apply { open(DataSpec(Uri.EMPTY)) }
        // The input starts at position 0 and knows the total length.
        val input = DefaultExtractorInput(source, 0, mp4.bytes.size.toLong())
        var result: Int
        do {
            // A fresh PositionHolder is passed each time, so a RESULT_SEEK would end the loop and
            // fail the assertion below.
            result = extractor.read(input, PositionHolder())
        } while (result == Extractor.RESULT_CONTINUE)

        assertEquals(Extractor.RESULT_END_OF_INPUT, result)
        // Indices 0 to 3 were each seen once; the sorted map keeps them in order.
        assertEquals(sizes.indices.toList(), seen.keys.toList())
        assertEquals(mp4.offsets, seen.values.map { it.first })
        // The reported lengths are 100, 250, 37 and 180, matching the sizes the file was built
        // from.
        assertEquals(sizes.map { it.toLong() }, seen.values.map { it.second })
    }
}

/*
 * Builds an MP4 byte array in memory from a list of sample sizes, and records where each sample
 * starts. The file is assembled from boxes, each with a 4-byte big-endian size, a 4-byte type and
 * a payload. `moov` is built twice: once with a zero chunk offset to measure its size, then with
 * the real data offset.
 */
package com.dorvevia.player

import java.nio.ByteBuffer

/**
 * A small AAC-in-MP4 file (ftyp, moov, then mdat holding one chunk) with the given sample sizes;
 * [offsets] are the file positions of the samples.
 */
class TestMp4(sampleSizes: IntArray) {
    val bytes: ByteArray
    val offsets: List<Long>

    init {
        val ftyp = box("ftyp", "M4A ".toByteArray(), ints(0), "M4A mp42isom".toByteArray())
        // `moov` is measured with a zero offset; the chunk offset is a fixed 4-byte field, so its
        // size does not depend on the value. The 8 bytes are the `mdat` header.
        val dataStart = ftyp.size + moov(sampleSizes, 0).size + 8
        // For sizes 300, 280 and 310, the offsets are `dataStart`, `dataStart`+300 and
        // `dataStart`+580.
        offsets = sampleSizes.indices.map { i -> dataStart + sampleSizes.take(i).sum().toLong() }
        // Every byte of sample i is i+1, so the first sample is all 1s and the samples can be told
        // apart.
        val data = sampleSizes.withIndex().fold(ByteArray(0)) { all, (i, size) -> all + ByteArray(size) { (i + 1).toByte() } }
        bytes = ftyp + moov(sampleSizes, dataStart) + box("mdat", data)
    }

    private fun moov(sizes: IntArray, chunkOffset: Int): ByteArray {
        val n = sizes.size
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val esds = box(
            "esds", ints(0),
            // ES descriptor, decoder config (AAC audio), decoder specific info (AAC LC 44.1 kHz stereo), SL config
            bytes(0x03, 25, 0, 1, 0, 0x04, 17, 0x40, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x05, 2, 0x12, 0x10, 0x06, 1, 0x02)
        )
        val mp4a = box("mp4a", ByteArray(6), bytes(0, 1), ByteArray(8), bytes(0, 2, 0, 16), ByteArray(4), ints(44100 shl 16), esds)
        val stbl = box(
            "stbl",
            box("stsd", ints(0, 1), mp4a),
            box("stts", ints(0, 1, n, 1024)),
            box("stsc", ints(0, 1, 1, n, 1)),
            box("stsz", ints(0, 0, n, *sizes)),
            box("stco", ints(0, 1, chunkOffset))
        )
        val minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl)
        val mdia = box(
            "mdia",
            box("mdhd", ints(0, 0, 0, 44100, n * 1024), bytes(0x55, 0xc4, 0, 0)),
            box("hdlr", ints(0, 0), "soun".toByteArray(), ByteArray(12), bytes(0)),
            minf
        )
        // Integer milliseconds: with n = 3, 3072 × 1000 / 44100 gives 69.
        val durationMs = n * 1024 * 1000 / 44100
        val tkhd = box("tkhd", ints(7, 0, 0, 1, 0, durationMs), ByteArray(8), bytes(0, 0, 0, 0, 1, 0, 0, 0), matrix, ints(0, 0))
        val mvhd = box("mvhd", ints(0, 0, 0, 1000, durationMs, 0x10000), bytes(1, 0), ByteArray(10), matrix, ByteArray(24), ints(2))
        return box("moov", mvhd, box("trak", tkhd, mdia))
    }

    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val payload = parts.fold(ByteArray(0)) { all, part -> all + part }
        // The size counts the 8-byte header as well as the payload.
        return ints(8 + payload.size) + type.toByteArray() + payload
    }

    /**
     * Values are written big-endian, `ByteBuffer`'s default order.
     */
    private fun ints(vararg values: Int): ByteArray =
        ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()

    /**
     * Each value keeps only its low 8 bits.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}

// Stand-in for the store's media files (part of the store API stand-in): silent audio tracks as MP4 (16-bit PCM,
// 'sowt' sample entry, which ExoPlayer's MP4 extractor reads) and plain cover images, made in code at start-up.
package storeapi

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import javax.imageio.ImageIO

object StoreMedia {
    private const val SAMPLE_RATE = 8000

    /** An MP4 holding [seconds] of mono 16-bit silence at 8 kHz. */
    fun silentMp4(seconds: Double): ByteArray {
        val samples = (seconds * SAMPLE_RATE).toInt().coerceAtLeast(1)
        val durationMs = samples * 1000L / SAMPLE_RATE
        val ftyp = box("ftyp") { ascii("M4A "); int(0); ascii("M4A "); ascii("mp42"); ascii("isom") }
        // The chunk offset depends on the size of moov, which doesn't depend on the offset's value.
        fun moov(chunkOffset: Int) = box("moov") {
            bytes(fullBox("mvhd") {
                int(0); int(0); int(1000); int(durationMs.toInt())
                int(0x00010000); short(0x0100); zeros(10); matrix(); zeros(24); int(2)
            })
            bytes(box("trak") {
                bytes(fullBox("tkhd", flags = 7) {
                    int(0); int(0); int(1); int(0); int(durationMs.toInt()); zeros(8)
                    short(0); short(0); short(0x0100); short(0); matrix(); int(0); int(0)
                })
                bytes(box("mdia") {
                    bytes(fullBox("mdhd") { int(0); int(0); int(SAMPLE_RATE); int(samples); short(0x55C4); short(0) })
                    bytes(fullBox("hdlr") { int(0); ascii("soun"); zeros(12); ascii("SoundHandler"); zeros(1) })
                    bytes(box("minf") {
                        bytes(fullBox("smhd") { short(0); short(0) })
                        bytes(box("dinf") { bytes(fullBox("dref") { int(1); bytes(fullBox("url ", flags = 1) {}) }) })
                        bytes(box("stbl") {
                            bytes(fullBox("stsd") {
                                int(1)
                                bytes(box("sowt") {
                                    zeros(6); short(1)          // reserved, data reference index
                                    short(0); short(0); int(0)  // version, revision, vendor
                                    short(1); short(16)         // channels, bits per sample
                                    short(0); short(0)          // compression id, packet size
                                    int(SAMPLE_RATE shl 16)     // sample rate, 16.16
                                })
                            })
                            bytes(fullBox("stts") { int(1); int(samples); int(1) })
                            bytes(fullBox("stsc") { int(1); int(1); int(samples); int(1) })
                            bytes(fullBox("stsz") { int(2); int(samples) })
                            bytes(fullBox("stco") { int(1); int(chunkOffset) })
                        })
                    })
                })
            })
        }
        val moovSize = moov(0).size
        val out = ByteArrayOutputStream()
        out.write(ftyp)
        out.write(moov(ftyp.size + moovSize + 8))
        out.write(box("mdat") { zeros(samples * 2) })
        return out.toByteArray()
    }

    /** A small PNG of one colour, taken from [key]. */
    fun cover(key: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(key.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun box(type: String, body: DataOutputStream.() -> Unit): ByteArray {
        val content = ByteArrayOutputStream().also { DataOutputStream(it).body() }.toByteArray()
        return ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(content.size + 8); writeBytes(type); write(content) }
        }.toByteArray()
    }

    private fun fullBox(type: String, flags: Int = 0, body: DataOutputStream.() -> Unit) =
        box(type) { writeInt(flags); body() }

    private fun DataOutputStream.int(v: Int) = writeInt(v)
    private fun DataOutputStream.short(v: Int) = writeShort(v)
    private fun DataOutputStream.ascii(s: String) = writeBytes(s)
    private fun DataOutputStream.bytes(b: ByteArray) = write(b)
    private fun DataOutputStream.zeros(n: Int) = write(ByteArray(n))
    private fun DataOutputStream.matrix() {
        int(0x00010000); int(0); int(0); int(0); int(0x00010000); int(0); int(0); int(0); int(0x40000000)
    }
}

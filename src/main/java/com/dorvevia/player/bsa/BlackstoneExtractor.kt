/*
 * Wraps an extractor that is also a SeekMap and a SegmentMap so that the sample bytes it reads
 * pass through decryption. SeekMap calls are delegated to the wrapped extractor, and sniff, init,
 * seek and release are forwarded unchanged. Only read differs: it gives the wrapped extractor a
 * DecryptExtractorInput, built once and rebound to each new input, so its cache and the cipher
 * position carry over between reads.
 */
package com.dorvevia.player.bsa

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.PositionHolder
import com.google.android.exoplayer2.extractor.SeekMap

class BlackstoneExtractor<T>(
        private val extractor: T,
        private val cipher: BlackstoneCipher
) :
        SeekMap by extractor,
        Extractor where T : Extractor, T : SeekMap, T : SegmentMap
{

    // Built lazily on the first read, with the wrapped extractor serving as the SegmentMap.
    private var decryptExtractorInput: DecryptExtractorInput? = null

    override fun sniff(input: ExtractorInput): Boolean = extractor.sniff(input)

    override fun init(output: ExtractorOutput) = extractor.init(output)

    override fun read(input: ExtractorInput, seekPosition: PositionHolder): Int {
        if (decryptExtractorInput == null) {
            decryptExtractorInput = DecryptExtractorInput(input, cipher, extractor)
        }
        val decryptExtractorInput = decryptExtractorInput!!
        // The input passed in may differ between calls, so it is rebound each time while the
        // decryption state is kept.
        decryptExtractorInput.setDataSource(input)
        return extractor.read(decryptExtractorInput, seekPosition)
    }

    override fun seek(position: Long, timeUs: Long) = extractor.seek(position, timeUs)

    override fun release() = extractor.release()

}

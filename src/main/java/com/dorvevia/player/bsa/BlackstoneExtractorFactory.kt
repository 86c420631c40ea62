package com.dorvevia.player.bsa

import com.dorvevia.player.mp4.FragmentedMp4Extractor
import com.dorvevia.player.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory

class BlackstoneExtractorFactory(
    private val source: PlayInfo
) : ExtractorsFactory {

    override fun createExtractors(): Array<Extractor> {
        return arrayOfNulls<Extractor>(2).apply {
            // With a license, only the decrypting MP4 extractor is offered and the empty slot 1 is
            // dropped; without one, fragmented MP4 comes before plain MP4.
            if (source.license != null) {
                val cipher = BlackstoneCipher(source)
                set(0, BlackstoneExtractor(Mp4Extractor(), cipher))
            } else {
                val heart = FragmentedMp4Extractor(0)
                set(0, heart)
                set(1, Mp4Extractor(0))
            }
        }.filterNotNull().toTypedArray()
    }

}

/*
 * Supplies ExoPlayer with extractors for MP4 content tied to one PlayInfo. One BlackstoneCipher is
 * built per factory and shared by every BlackstoneExtractor it creates. Each extractor's init
 * therefore re-initialises that same cipher.
 */
package com.cydevan.infrastructure.player.blackstone.timestampdecryption;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.infrastructure.player.blackstone.BlackstoneCipher;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

public class BlackstoneExtractorFactory implements ExtractorsFactory {
    private final BlackstoneCipher cipher;

    public BlackstoneExtractorFactory(PlayInfo info) {
        this.cipher = new BlackstoneCipher(info);
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a single fresh Mp4Extractor wrapped with the factory's shared cipher.
        return new Extractor[]{
                new BlackstoneExtractor<>(new Mp4Extractor(), cipher)
        };
    }

    public Extractor[] createExtractors(long positionUs) {
        return new Extractor[]{
                new BlackstoneExtractor<>(new Mp4Extractor(), cipher)
        };
    }
}

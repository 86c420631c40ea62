/*
 * Wraps an extractor that is also a SeekMap and forwards every Extractor and SeekMap call to it
 * unchanged. The one addition is in init, which first initialises the shared cipher and then
 * initialises the wrapped extractor. The cipher is not touched anywhere else, so parsing, seeking
 * and duration come straight from the wrapped extractor.
 */
package com.cydevan.infrastructure.player.blackstone.timestampdecryption;

import android.util.Log;

import com.cydevan.infrastructure.player.blackstone.BlackstoneCipher;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

/**
 * Bounding T by both Extractor and SeekMap lets one object serve as the delegate for both
 * interfaces.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
class BlackstoneExtractor<T extends Extractor & SeekMap> implements Extractor, SeekMap {
    private final T extractor;
    private final BlackstoneCipher cipher;

    BlackstoneExtractor(T extractor, BlackstoneCipher cipher) {
        this.extractor = extractor;
        this.cipher = cipher;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        try {
            // A failed cipher init is only logged. The wrapped extractor is still initialised and
            // parsing goes on.
            cipher.init();
        } catch (IOException e) {
            Log.e(BlackstoneExtractor.class.getName(), "Failed to extract", e);
        }

        extractor.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return extractor.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public boolean isSeekable() {
        return extractor.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return extractor.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return extractor.getSeekPoints(timeUs);
    }
}

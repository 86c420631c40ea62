package com.cydevan.infrastructure.player.blackstone;

import android.util.Log;

import com.cydevan.domain.entity.PlayInfo;
import com.valtator.cipher.HybridCipher;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Object implementing decrypting an arbitrary interval of a file using the hybrid algorithm from
 * mainstream.
 */
public class BlackstoneCipher {

    /**
     * Instance of the cypher.
     */
    private final HybridCipher cipher;
    /**
     * An abstraction of an m4a audio file that specifies which logical frames
     * stored in the 'mdat' map to a crypto segment to pass to the cipher.
     */
    private final Mp4SegmentMapper segmentMap;

    /**
     * The sample index the cipher is positioned at. Index 0 is taken to be the cipher state right
     * after forward().
     */
    private int segmentPosition;

    public BlackstoneCipher(PlayInfo playInfo) {
        this.segmentMap = new Mp4SegmentMapper(playInfo.uri);
        this.cipher = new HybridCipher();

        // A result of 0 is treated as an invalid license and logged.
        if (this.cipher.verifyLicenseData(playInfo.licenseData) == 0) {
            Log.e("BlackstoneCipher", "License for library is invalid");
        }

        if (this.cipher.setLicenseForAudio(playInfo.perchesDate,
                                           playInfo.deviceId,
                                           playInfo.bookID,
                                           playInfo.license,
                                           playInfo.fileName) != 1) {
            Log.e("BlackstoneCipher", "There's an issue with the license for this book");
        }

        // seekCypher counts steps relative to the state left by this call, so forward() must come
        // before segmentPosition is set to 0.
        this.cipher.forward();
        this.segmentPosition = 0;

    }
    /**
     * Decrypts the data in place.
     *
     * @param src Byte array of audio file.
     * @param offset Offset to decrypt from.
     * @param filePosition Position in the file to begin the decryption from.
     * @param length The length of the region being passed in.
     */
    public void decrypt(byte[] src, int offset, long filePosition, int length) {

        // Positions outside every sample give -1, and src is then left untouched.
        int sampleIndex = segmentMap.getSampleIndex(filePosition);
        if (sampleIndex != -1) {
            // Decrypts getSampleLength bytes, not length, starting at offset. src must hold the
            // whole sample from there, or get throws BufferUnderflowException.
            ByteBuffer sampleBuffer = ByteBuffer.wrap(src, offset, length);
            seekCypher(sampleIndex);
            decryptDataBuffer((int) segmentMap.getSampleLength(sampleIndex), sampleBuffer);
        }
    }

    public void init() throws IOException {
        segmentMap.init();
    }

    /**
     * Decrypts {@code length} bytes from the buffer's current position and writes
     * the plaintext back into the same place.
     *
     * @param length The number of bytes to decrypt from the sample.
     * @param dataBuffer A sample to decrypt and write back into
     */
    private void decryptDataBuffer(int length, ByteBuffer dataBuffer){
        // Both arrays hold exactly one sample.
        byte[] ciphertext = new byte[length];
        byte[] plaintext = new byte[length];

        ((Buffer) dataBuffer).mark();
        // The mark set above lets reset return to the sample start, so the plaintext overwrites
        // the ciphertext in place.
        dataBuffer.get(ciphertext, 0, length);

        try {
            cipher.decryptAudioBlock(ciphertext, plaintext);
        } catch (Exception e) {
            Logger.e(e, "");
        }

        ((Buffer) dataBuffer).reset();

        // After the next reset the buffer position is back at the sample start, as it was on
        // entry.
        dataBuffer.put(plaintext, 0, length);

       ((Buffer) dataBuffer).reset();


    }

    /**
     * Seek the cypher to a new sample.
     *
     * @param sampleIndex Index of the sample to move the cypher to.
     */
    private void seekCypher(int sampleIndex){
        // Moves relative to the current sample. For example, going from 5 to 2 steps backward 3.
        // An equal index makes no cipher call.
        int seekDiff = sampleIndex - segmentPosition;
        if (seekDiff < 0) {
            cipher.backward_steps(-seekDiff);
            segmentPosition = sampleIndex;
        } else if (seekDiff > 0) {
            cipher.forward_steps(seekDiff);
            segmentPosition = sampleIndex;
        }
    }

    /**
     * Returns the sample length inside a sample, -1 inside the 8-byte mdat header, and -2 anywhere
     * else.
     */
    public int getBlockLength(long filePosition) {

        int sampleIndex = segmentMap.getSampleIndex(filePosition);

        // If we are in the MDAT return the block length
        if (sampleIndex != -1) {
            return (int) this.segmentMap.getSampleLength(sampleIndex);
        }

        // Inside the 8-byte mdat box header
        long startOfMDAT = this.segmentMap.getMediaDataHeaderOffset();
        // For example, a data start of 48 puts the header at bytes 40 to 47.
        if (filePosition >= startOfMDAT && filePosition < startOfMDAT + 8L)
            return -1;

        // In all other scenarios the position is outside the media data.
        return -2;
    }
}

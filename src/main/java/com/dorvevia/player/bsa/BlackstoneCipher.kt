/*
 * Decrypts a book's audio samples in place using a HybridCipher that is licensed once, at
 * construction. The constructor verifies the license data and sets the audio license from
 * PlayInfo; a zero from verifyLicenseData, or any result other than 1 from setLicenseForAudio,
 * throws LicenseError. The constructor then calls forward once. The cipher state carries over
 * between calls, so decrypt first steps it to sampleIndex + sampleOffset and then decrypts the
 * given slice of the array.
 */
package com.dorvevia.player.bsa

import com.dorvevia.player.LicenseError
import com.dorvevia.player.parseDRMErrorCode
import com.valtator.cipher.HybridCipher
import java.nio.ByteBuffer

class BlackstoneCipher(source: PlayInfo) {

    private val cipher = HybridCipher()

    /**
     * Position the cipher state has been stepped to. It starts at 0 after init's forward(), and
     * only seekCypher changes it.
     */
    private var segmentPosition: Int

    init {
        val resLicense = cipher.verifyLicenseData("YOUR-LICENSE-KEY")
        if (resLicense == 0) {
            throw LicenseError(parseDRMErrorCode(resLicense))
        }
        // The purchase date is passed to the library in seconds
        val res = cipher.setLicenseForAudio(
                (source.perchesDate.unixMillis / 1000).toInt(),
                source.deviceId,
                source.bookId,
                source.license,
                source.fileName
        )
        if (res != 1) {
            throw LicenseError(parseDRMErrorCode(res))
        }
        cipher.forward()

        segmentPosition = 0
    }

    fun decrypt(
            buffer: ByteArray,
            offset: Int,
            length: Int,
            sampleIndex: Int,
            sampleOffset: Int,
    ) {
        // Example: sampleIndex 5 with sampleOffset 2 gives 7; if segmentPosition is 4, the cipher
        // moves forward 3 steps.
        val trackPosition = sampleIndex + sampleOffset
        seekCypher(trackPosition)
        // The wrapped buffer's position starts at offset, so the 0 passed on indexes only the
        // scratch arrays, not the buffer.
        val buf = ByteBuffer.wrap(buffer, offset, length)
        decryptDataBuffer(length, buf, 0)
    }

    /**
     * Copies sampleSize bytes from the buffer's current position into a scratch array, decrypts
     * them into a second array and writes the result back over the same bytes.
     */
    private fun decryptDataBuffer(sampleSize: Int, sourceBuffer: ByteBuffer, offset: Int) {

        val dataArray = ByteArray(sampleSize)
        val res = ByteArray(sampleSize)

        // The mark lets reset return to the first byte before the decrypted data is written back.
        sourceBuffer.mark()
        sourceBuffer[dataArray, offset, sampleSize]

        // Exceptions are printed and not rethrown, so decrypt returns normally.
        try {
            cipher.decryptAudioBlock(dataArray, res)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sourceBuffer.reset()
        sourceBuffer.put(res, offset, sampleSize)
        // The second reset leaves the position at the start of the decrypted bytes.
        sourceBuffer.reset()
    }

    // Moves the cipher state forward or backward to the given track position
    private fun seekCypher(trackPosition: Int) {
        // Example: trackPosition 3 with segmentPosition 7 gives -4, so the cipher steps back 4; a
        // difference of 0 leaves it untouched.
        val pos = trackPosition - segmentPosition
        if (pos < 0) {
            cipher.backward_steps(-pos)
            segmentPosition = trackPosition
        } else if (pos > 0) {
            cipher.forward_steps(pos)
            segmentPosition = trackPosition
        }
    }
}

/*
 * Acts as an ExtractorInput whose read returns decrypted sample data, while every other call goes
 * straight to the wrapped input undecrypted. Sample boundaries come from the SegmentMap. Each read
 * looks up the current sample index and its length, reads whole samples from the source, and
 * decrypts each one at its index plus a start offset fetched on the first read. If a read asks for
 * less than a sample, the rest of the decrypted sample is kept in cacheBuffer for later reads. If
 * a read needs more than the cache holds, further whole samples are fetched and decrypted, and the
 * surplus becomes the new cache.
 */
package com.dorvevia.player.bsa

import com.google.android.exoplayer2.extractor.ExtractorInput

class DecryptExtractorInput(
        private var dataSource: ExtractorInput,
        cipher: BlackstoneCipher,
        private val segmentMap: SegmentMap,
) : ExtractorInput {

    private val cipher: BlackstoneCipher
    init {
        this.cipher = cipher
    }

    /**
     * -1 means not yet fetched; after the first read it holds the value fetched from segmentMap,
     * and nothing changes it afterwards.
     */
    private var startOffset = -1;
    /**
     * True while cacheBuffer holds decrypted bytes, from cacheBufferIndex up to
     * cacheBufferMaxDataLength, that no read has returned yet.
     */
    private var dataAvailable: Boolean = false
    private var cacheBuffer: ByteArray? = null
    private var cacheBufferIndex = 0;
    /**
     * Allocated size of cacheBuffer, which can exceed cacheBufferMaxDataLength, the count of valid
     * bytes in it.
     */
    private var cacheBufferInternalLength = 0;
    private var cacheBufferMaxDataLength = 0
    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        if (startOffset == -1)
            startOffset = segmentMap.getSampleStartOffset()
        var index = segmentMap.getSampleIndex()
        var i = index
        var lenOfDataForDecrypting = segmentMap.getSampleLength(i).toInt()

        if (!dataAvailable) { //first read
            // A request that matches the sample length exactly is decrypted straight into target,
            // and the cache stays unused.
            if (lenOfDataForDecrypting == length) {
                readFully(target, offset, length)
                cipher.decrypt(target, offset, length, index, startOffset)
            } else {
                if (cacheBufferInternalLength == 0 || cacheBufferInternalLength < lenOfDataForDecrypting) { // if buffer is too small
                    cacheBuffer = ByteArray(lenOfDataForDecrypting)
                    cacheBufferInternalLength = lenOfDataForDecrypting
                }
                readFully(cacheBuffer!!, 0, lenOfDataForDecrypting)
                cipher.decrypt(cacheBuffer!!, 0, lenOfDataForDecrypting, index, startOffset)
                // Example: a 1000-byte sample with a 400-byte request reads and decrypts all 1000
                // bytes, returns 400 and leaves cacheBufferIndex at 400 with 600 bytes cached.
                System.arraycopy(cacheBuffer!!, 0, target, offset, length)
                dataAvailable = true
                cacheBufferMaxDataLength = lenOfDataForDecrypting
                cacheBufferIndex = length
            }
        } else { // not first read
            // Decrypted bytes still waiting in the cache.
            val left = cacheBufferMaxDataLength - cacheBufferIndex
            if (length > left) { //short data
                var decryptedDataSize = 0
                var packet: ByteArray? = null

                // Read and decrypt whole samples until the missing bytes are covered
                run {
                    var bytesFetched = 0
                    var itemCount = 0
                    var i = index

                    // Example: left 600, a request of 1000 and sample lengths of 300 and 250 give
                    // bytesFetched 550 and itemCount 2, since 550 covers the missing 400.
                    while (length - left > bytesFetched) {
                        bytesFetched += segmentMap.getSampleLength(i).toInt()
                        i += 1
                        itemCount += 1
                    }

                    decryptedDataSize = bytesFetched
                    packet = ByteArray(decryptedDataSize)
                    readFully(packet!!, 0, decryptedDataSize)
                    i = index
                    var bytesDecoded = 0
                    while (i < index + itemCount) {
                        val size = segmentMap.getSampleLength(i).toInt()

                        // Each sample is decrypted at its own place in packet, so the cipher is
                        // positioned for each sample index.
                        cipher.decrypt(packet!!, bytesDecoded, size, i, startOffset)
                        bytesDecoded += size
                        i += 1
                    }
                }

                // The cached bytes come first in target, followed by the first length - left bytes
                // of packet.
                System.arraycopy(cacheBuffer!!, cacheBufferIndex, target, offset, left)
                //copy the rest of the data from decoded
                if (cacheBufferInternalLength < decryptedDataSize - (length - left)) {
                    cacheBuffer = ByteArray(decryptedDataSize - (length - left))
                    cacheBufferMaxDataLength = decryptedDataSize - (length - left)
                    cacheBufferInternalLength = decryptedDataSize - (length - left)
                }

                cacheBufferIndex = 0;
                System.arraycopy((packet)!!, 0, target, offset + left, length - left)

                System.arraycopy(
                        (packet)!!,
                        length - left,
                        cacheBuffer!!,
                        cacheBufferIndex,
                        decryptedDataSize - (length - left)
                )
                cacheBufferMaxDataLength = decryptedDataSize - (length - left)
                return length
            } else {//enough data
                System.arraycopy(cacheBuffer!!, cacheBufferIndex, target, offset, length)
                cacheBufferIndex += length
                // When the cache is used up exactly, the next read starts again from a fresh
                // sample.
                if (length == left) {
                    dataAvailable = false
                }
            }
        }

        return length

    }

    /**
     * The readFully, skip and peek calls go to the source with no decryption; read's own readFully
     * calls also pass through here.
     */
    override fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return dataSource.readFully(target, offset, length, allowEndOfInput)
    }

    override fun readFully(target: ByteArray, offset: Int, length: Int) {
        dataSource.readFully(target, offset, length)
    }

    override fun skip(length: Int): Int {
        return dataSource.skip(length)
    }

    override fun skipFully(length: Int, allowEndOfInput: Boolean): Boolean {
        return dataSource.skipFully(length, allowEndOfInput)
    }

    override fun skipFully(length: Int) {
        return dataSource.skipFully(length)
    }

    override fun peek(target: ByteArray, offset: Int, length: Int): Int {
        return dataSource.peek(target, offset, length)
    }

    override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return dataSource.peekFully(target, offset, length, allowEndOfInput)
    }

    override fun peekFully(target: ByteArray, offset: Int, length: Int) {
        return dataSource.peekFully(target, offset, length)
    }

    override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean {
        return dataSource.advancePeekPosition(length, allowEndOfInput)
    }

    override fun advancePeekPosition(length: Int) {
        return dataSource.advancePeekPosition(length)
    }

    override fun resetPeekPosition() {
        return dataSource.resetPeekPosition()
    }

    override fun getPeekPosition(): Long {
        return dataSource.peekPosition
    }

    /**
     * Comes from the source, so it counts every byte read from it, including decrypted bytes still
     * waiting in the cache.
     */
    override fun getPosition(): Long {
        return dataSource.position
    }

    override fun getLength(): Long {
        return dataSource.length
    }

    override fun <E : Throwable> setRetryPosition(position: Long, e: E) {
        return dataSource.setRetryPosition(position, e)
    }

    /**
     * BlackstoneExtractor calls this before each read; the cache and the cipher position are kept.
     */
    fun setDataSource(dataSource: ExtractorInput) {
        this.dataSource = dataSource
    }
}

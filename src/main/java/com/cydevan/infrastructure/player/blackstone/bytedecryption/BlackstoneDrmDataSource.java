/*
 * Reads a local encrypted file for ExoPlayer and returns decrypted bytes. open seeks a
 * RandomAccessFile to the requested position and initialises the cipher. read then asks the cipher
 * for the block length at the current file position and decrypts whole blocks only, since every
 * decrypt call is given a block's start position and its length. When the caller wants less than a
 * block, the rest of the decrypted block stays in cacheBuffer and is handed out over later calls.
 * The file position is derived as file.length() - bytesRemaining.
 */
package com.cydevan.infrastructure.player.blackstone.bytedecryption;

import android.net.Uri;

import com.cydevan.infrastructure.player.blackstone.BlackstoneCipher;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

class BlackstoneDrmDataSource implements DataSource {
    private final BlackstoneCipher cipher;

    private RandomAccessFile file;
    private Uri uri;
    /**
     * Counts bytes not yet taken from disk, not bytes returned to the caller. For example, a
     * 1000-byte file with 600 remaining puts the next read at position 400.
     */
    private long bytesRemaining;
    private boolean opened;

    /**
     * Holds one decrypted block when the caller took only part of it. cacheBufferLength is that
     * block's size and cacheBufferIndex is the next byte to hand out.
     */
    private byte[] cacheBuffer;
    private int cacheBufferLength;
    private int cacheBufferIndex;
    /**
     * While true, read serves undelivered decrypted bytes from cacheBuffer before touching the
     * file.
     */
    private boolean dataAvailable;
    /**
     * File position of the block after the cached one, used when a read runs past the end of the
     * cache.
     */
    private int nextOffset;

    BlackstoneDrmDataSource(BlackstoneCipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            uri = dataSpec.uri;
            //noinspection ConstantConditions
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(dataSpec.position);

            // The cipher is initialised on every open, before any read can call decrypt.
            cipher.init();

            // An unset length runs to end of file, so a 1000-byte file opened at 400 gives 600. A
            // start past the end gives a negative count, which becomes an EOFException wrapped as
            // FileDataSourceException.
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - dataSpec.position : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }

        opened = true;
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0 && !dataAvailable) {
            return C.RESULT_END_OF_INPUT;
        }
        int bytesRead = 0;
        try {
            if (!dataAvailable) {
                long pos = file.length() - bytesRemaining;
                // A positive result is the length of the block starting here, and -1 means no
                // block starts here. Any other value makes the bytes pass through without
                // decryption.
                int blockLength = cipher.getBlockLength(pos);

                if (blockLength > 0) {
                    // A request that differs from the block size still decrypts the whole block
                    // into cacheBuffer. For example, with a 4096-byte block and readLength 1024,
                    // the call returns 1024 bytes, leaves dataAvailable true and cacheBufferIndex
                    // at 1024, and sets nextOffset to pos + 4096. A request larger than the block
                    // is cut to 4096 and leaves nothing cached.
                    if (blockLength != readLength) {
                        readLength = Math.min(readLength, blockLength);
                        if (cacheBufferLength == 0 || cacheBufferLength < blockLength) {
                            cacheBuffer = new byte[blockLength];
                        }

                        // bytesRead counts the whole block taken from disk, so bytesRemaining
                        // falls by the block length even when fewer bytes are returned.
                        bytesRead = file.read(cacheBuffer, 0, blockLength);
                        cipher.decrypt(cacheBuffer, 0, pos, blockLength);
                        System.arraycopy(cacheBuffer, 0, buffer, offset, readLength);

                        dataAvailable = readLength < blockLength;
                        cacheBufferLength = blockLength;
                        cacheBufferIndex = readLength;
                        nextOffset = (int) (pos + blockLength);
                    } else {
                        // A request of exactly one block is decrypted in place in the caller's
                        // buffer.
                        bytesRead = file.read(buffer, offset, readLength);
                        cipher.decrypt(buffer, offset, pos, blockLength);
                        readLength = bytesRead;
                    }
                } else if (blockLength == -1) {
                    int offsetIndex = 0;
                    int blockLengthIndex = -1;

                    // skip ahead to the first position that has a known block length
                    while (blockLengthIndex < 0) {
                        offsetIndex++;
                        blockLengthIndex = cipher.getBlockLength(offsetIndex + pos);
                    }

                    // The bytes between pos and the first known block are returned without
                    // decryption.
                    bytesRead = file.read(buffer, offset, readLength);

                    int decryptOffset = offsetIndex;
                    // Example: the first block starts at offset 3 with length 100, and 250 bytes
                    // are read. Offsets 3 to 102 and then 103 to 202 are decrypted. The next block
                    // would end past 250, so the file seeks back to pos + 203 and 203 bytes are
                    // returned.
                    while (blockLengthIndex > 0 && decryptOffset + blockLengthIndex <= bytesRead) {
                        cipher.decrypt(buffer, offset + decryptOffset, pos + decryptOffset, blockLengthIndex);
                        decryptOffset += blockLengthIndex;
                        blockLengthIndex = cipher.getBlockLength(pos + decryptOffset);
                    }
                    // A block cut off by the end of the read is left for the next call, which
                    // decrypts it whole.
                    if (blockLengthIndex > 0 && decryptOffset < bytesRead) {
                        file.seek(pos + decryptOffset);
                        bytesRead = decryptOffset;
                    }
                    readLength = bytesRead;
                } else {
                    // Any other block length passes the bytes through exactly as read.
                    bytesRead = file.read(buffer, offset, readLength);
                    readLength = bytesRead;
                }
            } else {
                // remainder is how many decrypted bytes of the cached block are still undelivered.
                int remainder = cacheBufferLength - cacheBufferIndex;
                // Once the file is exhausted the cache is the only source, so the request is
                // capped at what the cache holds.
                if (bytesRemaining == 0) {
                    readLength = Math.min(readLength, remainder);
                }
                if (readLength <= remainder) {
                    System.arraycopy(cacheBuffer, cacheBufferIndex, buffer, offset, readLength);
                    cacheBufferIndex += readLength;

                    // Draining the cache exactly sends the next call back to reading the file.
                    if (readLength == remainder) {
                        dataAvailable = false;
                    }
                } else {
                    // A request longer than the cache drains the cache and then decrypts the next
                    // whole block to fill the rest. For example, remainder 100 and readLength 300
                    // copy 100 cached bytes and 200 bytes from the new block, leaving
                    // cacheBufferIndex at 200 with dataAvailable still true.
                    int bl = cipher.getBlockLength(nextOffset);

                    byte[] buf = new byte[bl];
                    int count = file.read(buf, 0, bl);
                    nextOffset += bl;
                    bytesRead += count;

                    // file.length() - bytesRemaining still gives this block's start, because
                    // bytesRemaining is only reduced after the read finishes.
                    cipher.decrypt(buf, 0, file.length() - bytesRemaining, bl);
                    System.arraycopy(cacheBuffer, cacheBufferIndex, buffer, offset, remainder);

                    // cacheBuffer only grows. cacheBufferLength follows the block it holds.
                    if (cacheBuffer.length < bl) {
                        cacheBuffer = new byte[bl];
                    }
                    cacheBufferLength = bl;

                    cacheBufferIndex = 0;
                    System.arraycopy(buf, 0, cacheBuffer, 0, bl);

                    int splitToCopyLength = readLength - remainder;
                    System.arraycopy(cacheBuffer, cacheBufferIndex, buffer, offset + remainder, splitToCopyLength);
                    cacheBufferIndex = splitToCopyLength;
                }
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }

        // Reads served only from the cache leave bytesRead at 0, and a -1 from the file does not
        // change the count.
        if (bytesRead > 0) {
            bytesRemaining -= bytesRead;
        }

        return readLength;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // do nothing
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSourceException {
        // uri and file are cleared even when closing fails, so the source can be opened again.
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            file = null;
            if (opened) {
                opened = false;
            }
        }
    }
}

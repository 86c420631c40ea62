/*
 * Reads a local file for ExoPlayer as it is, with no decryption. open seeks a RandomAccessFile to
 * the requested position and works out how many bytes the request covers. read hands out at most
 * that many, counting down bytesRemaining until it reports end of input. close releases the file.
 */
package com.cydevan.infrastructure.player.blackstone.bytedecryption;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BlackstoneNonDrmDataSource implements DataSource {
    private RandomAccessFile file;
    private Uri uri;
    private long bytesRemaining;
    private boolean opened;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            uri = dataSpec.uri;
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(dataSpec.position);
            // An unset length reads to end of file, so a 1000-byte file read from 250 gives 750. A
            // start past the end is negative and fails as an EOFException wrapped in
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
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        } else {
            int bytesRead;
            try {
                // Capping by bytesRemaining keeps a request with a set length inside its range.
                // The minimum never exceeds readLength, so it fits in an int.
                bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, (long) readLength));
            } catch (IOException e) {
                throw new FileDataSourceException(e);
            }

            // A -1 from RandomAccessFile at end of file is passed back to the caller and leaves
            // bytesRemaining unchanged.
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead;
            }

            return bytesRead;
        }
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
    public void close() throws IOException {
        // uri and file are cleared even if closing the file throws.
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

// Stand-in for JAAD (not served by the registries): only what this app calls, read through isoparser.
package net.sourceforge.jaad.mp4.api;

import com.coremedia.iso.boxes.SampleTableBox;
import com.coremedia.iso.boxes.TrackBox;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A track read frame by frame, in sample order: each frame's place in the file comes from the
 * chunk offsets, the samples per chunk and the sample sizes of the track's sample table.
 */
public abstract class Track {

    private final RandomAccessFile in;
    private final long[] offsets;
    private final long[] sizes;
    private int next;

    Track(TrackBox trackBox, RandomAccessFile in) {
        this.in = in;
        SampleTableBox table = trackBox.getSampleTableBox();
        long[] chunkOffsets = table.getChunkOffsetBox().getChunkOffsets();
        long[] samplesPerChunk = table.getSampleToChunkBox().blowup(chunkOffsets.length);
        sizes = table.getSampleSizeBox().getSampleSizes();
        offsets = new long[sizes.length];
        int sample = 0;
        for (int chunk = 0; chunk < chunkOffsets.length && sample < sizes.length; chunk++) {
            long offset = chunkOffsets[chunk];
            for (long i = 0; i < samplesPerChunk[chunk] && sample < sizes.length; i++, sample++) {
                offsets[sample] = offset;
                offset += sizes[sample];
            }
        }
    }

    public boolean hasMoreFrames() {
        return next < sizes.length;
    }

    public Frame readNextFrame() throws IOException {
        byte[] data = new byte[(int) sizes[next]];
        in.seek(offsets[next]);
        in.readFully(data);
        Frame frame = new Frame(offsets[next], data);
        next++;
        return frame;
    }
}

package com.cydevan.infrastructure.player.blackstone;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.mdat.MediaDataBox;

import java.io.IOException;
import java.util.List;

/**
 * Maps file offsets to sample indexes, assuming the first track's samples lie back to back from
 * the start of the first mdat's data. init must run before any lookup.
 */
public class Mp4SegmentMapper
{
    private final String filePath;
    private int headerLength;
    private long[] sampleByteList;

    public Mp4SegmentMapper(String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * Initiates the mapping to relate a byte offset (relative to the beginning of the file)
     * to a cryptoSegment such that it can pass the appropriate cryptoSegment to the crypto algorithm.
     */
    void init() throws IOException
    {
        IsoFile isoFile = new IsoFile(filePath);
        try {

        //In the Mp4 File system the ‘media data box’ (mdat) houses all the media data;
        // the descriptive metadata for that data is in the ‘movie box’ (moov).
        List<MediaDataBox> mediaBoxList =  isoFile.getBoxes(MediaDataBox.class);
        //Only the first mdat is used.
        MediaDataBox mediaBox = mediaBoxList.get(0);

        // The absolute file offset of the mdat payload: the box start plus its 8-byte header (16 with
        // a 64-bit size). An empty box list makes get(0) above throw IndexOutOfBoundsException.
        this.headerLength = (int) (mediaBox.getOffset() + (mediaBox.getSize() > 0xFFFFFFFFL ? 16 : 8));


        //The moov box contains a tag ('stsz') that gives byte sizes of all segments.
        //Only the first track is used.
        MovieBox movieBox = isoFile.getMovieBox();
        // stbl -> stsd/stsz/stco

        List<TrackBox> trackBoxList = movieBox.getBoxes(TrackBox.class);
        // Only the first track's sample sizes are used.
        TrackBox trackBox = trackBoxList.get(0);

        this.sampleByteList = trackBox.getSampleTableBox()
                .getSampleSizeBox()
                .getSampleSizes();


        } finally {
            // Everything needed is read before the file is closed.
            isoFile.close();
        }
    }

    int getMediaDataHeaderOffset(){
        // Assumes an 8-byte box header. For example, a data start of 48 gives 40.
        return this.headerLength - 8;
    }

    /**
     * Get the sample index of the given position.
     * @param filePosition The byte position of the file.
     * @return -1 if position is not located within the Media Data Box.
     */
    int getSampleIndex(long filePosition) {
        //The offset is the header length of the mdat tag.
        long offset = headerLength;
        //The position lies before the media data.
        if (offset > filePosition) {
            // Until init runs, sampleByteList is null, and the loop below throws
            // NullPointerException.
            return -1;
        }
        //Walk the samples until the end of one lies past the filePosition
        for (int i = 0; i < sampleByteList.length; i++) {
            // For example, with data start 40 and sizes 100 and 200, positions 40 to 139 give 0,
            // 140 to 339 give 1, and 340 onward gives -1. Each call walks the list from the start.
            offset += sampleByteList[i];
            if (offset > filePosition) {
                return i;
            }
        }
        //The filePosition lies past the last sample.
        return -1;
    }

    long getSampleLength(int SampleIndex) {
        // There is no bounds check, so the index should come from getSampleIndex.
        return sampleByteList[SampleIndex];
    }

}

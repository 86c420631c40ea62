// Stand-in for JAAD (not served by the registries): only what this app calls, read through isoparser.
package net.sourceforge.jaad.mp4.api;

import com.coremedia.iso.boxes.TrackBox;

import java.io.RandomAccessFile;

public class AudioTrack extends Track {

    public enum AudioCodec {
        AAC("mp4a");

        final String sampleEntryType;

        AudioCodec(String sampleEntryType) {
            this.sampleEntryType = sampleEntryType;
        }
    }

    AudioTrack(TrackBox trackBox, RandomAccessFile in) {
        super(trackBox, in);
    }
}

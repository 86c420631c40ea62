// Stand-in for JAAD (not served by the registries): only what this app calls, read through isoparser.
package net.sourceforge.jaad.mp4.api;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.TrackBox;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of an MP4 file.
 */
public class Movie {

    private final IsoFile isoFile;
    private final RandomAccessFile in;

    public Movie(IsoFile isoFile, RandomAccessFile in) {
        this.isoFile = isoFile;
        this.in = in;
    }

    /**
     * The sound tracks coded with the given codec, in file order.
     */
    public List<Track> getTracks(AudioTrack.AudioCodec codec) {
        List<Track> tracks = new ArrayList<>();
        if (isoFile.getMovieBox() == null) return tracks;
        for (TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            String type = trackBox.getSampleTableBox().getSampleDescriptionBox().getSampleEntry().getType();
            if ("soun".equals(trackBox.getMediaBox().getHandlerBox().getHandlerType()) && codec.sampleEntryType.equals(type)) {
                tracks.add(new AudioTrack(trackBox, in));
            }
        }
        return tracks;
    }
}

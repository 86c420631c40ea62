// Stand-in for JAAD (not served by the registries): only what this app calls, read through isoparser.
package net.sourceforge.jaad.mp4;

import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.FileDataSourceImpl;

import java.io.IOException;
import java.io.RandomAccessFile;

import net.sourceforge.jaad.mp4.api.Movie;

/**
 * An MP4 file opened for reading its tracks' frames.
 */
public class MP4Container {

    private final Movie movie;

    public MP4Container(RandomAccessFile in) throws IOException {
        movie = new Movie(new IsoFile(new FileDataSourceImpl(in.getChannel())), in);
    }

    public Movie getMovie() {
        return movie;
    }
}

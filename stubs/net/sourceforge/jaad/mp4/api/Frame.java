// Stand-in for JAAD (not served by the registries): only what this app calls.
package net.sourceforge.jaad.mp4.api;

/**
 * One sample of a track: its bytes and where they start in the file.
 */
public class Frame {

    private final long offset;
    private final byte[] data;

    Frame(long offset, byte[] data) {
        this.offset = offset;
        this.data = data;
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return data.length;
    }

    public byte[] getData() {
        return data;
    }
}

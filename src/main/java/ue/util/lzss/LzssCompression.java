package ue.util.lzss;

import java.io.InputStream;
import java.io.OutputStream;

import ue.util.stream.Compression;
import ue.util.stream.CompressionStream;
import ue.util.stream.DecompressionStream;

/**
 * LZSS compression with a 4096-byte ring buffer and matches of 3 to 18 bytes.
 *
 * <ul><li>The ring starts filled with spaces for the text variant and with zeros for the binary
 * variant, and the first byte goes to ring position 4078 (4096 less 18).</li>
 * <li>A flag byte comes before each group of up to 8 items, its lowest bit for the first item: a
 * set bit stands for a literal byte, a clear bit for a 2-byte reference.</li>
 * <li>A reference holds a 12-bit ring position and a 4-bit length less 3: the first byte is the
 * position's low 8 bits, the second has the position's high 4 bits in its high nibble and the
 * length in its low nibble. The referred bytes are copied one at a time, each also going into the
 * ring, so a reference may run into the bytes it writes.</li>
 * <li>There is no end mark: the data ends with the input. Unused bits of the last flag byte are
 * clear.</li></ul>
 */
public class LzssCompression implements Compression {

    /** Ring buffer size. */
    static final int RING = 4096;
    /** Longest match. */
    static final int MAX_MATCH = 18;
    /** Shortest match. */
    static final int MIN_MATCH = 3;
    /** Ring position of the first byte. */
    static final int START = RING - MAX_MATCH;

    private final boolean binary;

    /**
     * @param binary true for the binary variant (ring filled with zeros), false for the text one
     *     (ring filled with spaces)
     */
    public LzssCompression(boolean binary) {
        this.binary = binary;
    }

    @Override
    public CompressionStream getCompressionStream(OutputStream os) {
        return new LzssOutputStream(os, binary);
    }

    @Override
    public DecompressionStream getDecompressionStream(InputStream is) {
        return () -> new LzssInputStream(is, binary);
    }

    static byte fill(boolean binary) {
        return binary ? 0 : (byte) ' ';
    }
}

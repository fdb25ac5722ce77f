package ue.util.lzss;

import static ue.util.lzss.LzssCompression.MIN_MATCH;
import static ue.util.lzss.LzssCompression.RING;
import static ue.util.lzss.LzssCompression.START;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import ue.util.stream.WrappedInputStream;

/**
 * Decodes LZSS data as it is read, in the format described by {@link LzssCompression}. An input
 * byte is read only when the output needs it.
 */
public class LzssInputStream extends WrappedInputStream {

    private final byte[] WINDOW = new byte[RING];
    private int r = START;
    private int flags = 0;     // flag bits left to use, above them a 1 bit per bit left
    private int copyPos;       // ring position of the next referred byte
    private int copyLeft = 0;  // referred bytes still to give

    /**
     * @param in the compressed input
     * @param binary true for the binary variant, false for the text one
     */
    public LzssInputStream(InputStream in, boolean binary) {
        super(in);
        Arrays.fill(WINDOW, LzssCompression.fill(binary));
    }

    @Override
    public int read() throws IOException {
        if (copyLeft == 0) {
            flags >>= 1;
            if ((flags & 0x100) == 0) {
                int c = in.read();
                if (c < 0) {
                    return -1;
                }
                flags = c | 0xFF00;
            }
            if ((flags & 1) != 0) {
                int c = in.read();
                if (c < 0) {
                    return -1;
                }
                return put((byte) c);
            }
            int lo = in.read();
            int hi = in.read();
            if (hi < 0) {
                return -1;
            }
            copyPos = lo | (hi & 0xF0) << 4;
            copyLeft = (hi & 0x0F) + MIN_MATCH;
        }
        copyLeft--;
        byte c = WINDOW[copyPos];
        copyPos = (copyPos + 1) & (RING - 1);
        return put(c);
    }

    private int put(byte c) {
        WINDOW[r] = c;
        r = (r + 1) & (RING - 1);
        return c & 0xFF;
    }
}

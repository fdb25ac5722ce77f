package ue.util.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most a given number of bytes of another stream, then ends.
 */
public class SizedInputStream extends WrappedInputStream {

    private int left;

    /**
     * @param in the stream to read
     * @param size the number of bytes that may be read
     */
    public SizedInputStream(InputStream in, int size) {
        super(in);
        left = size;
    }

    @Override
    public int read() throws IOException {
        if (left <= 0) {
            return -1;
        }
        int b = in.read();
        if (b >= 0) {
            left--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (left <= 0) {
            return -1;
        }
        int n = in.read(b, off, Math.min(len, left));
        if (n > 0) {
            left -= n;
        }
        return n;
    }
}

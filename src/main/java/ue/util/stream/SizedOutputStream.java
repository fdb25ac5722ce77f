package ue.util.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes written through it. Closing it only flushes: the stream below stays open, since
 * every entry of an archive is written into the same file stream.
 */
public class SizedOutputStream extends FilterOutputStream {

    private int length = 0;

    public SizedOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        length++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        length += len;
    }

    /**
     * Returns the number of bytes written so far.
     *
     * @return the byte count
     */
    public int getLength() {
        return length;
    }

    @Override
    public void close() throws IOException {
        flush();
    }
}

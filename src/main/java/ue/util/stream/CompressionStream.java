package ue.util.stream;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * An output stream that compresses what is written to it into the stream below. Its close()
 * writes what is still pending and then closes the stream below.
 */
public abstract class CompressionStream extends FilterOutputStream {

    protected CompressionStream(OutputStream out) {
        super(out);
    }
}

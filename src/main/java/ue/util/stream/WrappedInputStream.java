package ue.util.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reads through another one. Closing it closes the inner stream only when
 * it owns it, which it doesn't until {@link #setOwnership(boolean)} says so.
 */
public abstract class WrappedInputStream extends InputStream {

    protected final InputStream in;
    private boolean owner = false;

    protected WrappedInputStream(InputStream in) {
        this.in = in;
    }

    /**
     * Sets whether closing this stream closes the inner one.
     *
     * @param owner true to close the inner stream with this one
     */
    public void setOwnership(boolean owner) {
        this.owner = owner;
    }

    @Override
    public void close() throws IOException {
        if (owner) {
            in.close();
        }
    }
}

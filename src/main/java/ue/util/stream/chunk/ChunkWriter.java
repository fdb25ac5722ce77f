package ue.util.stream.chunk;

import java.io.IOException;
import java.io.OutputStream;

import ue.util.stream.Compression;
import ue.util.stream.CompressionStream;
import ue.util.stream.SizedOutputStream;

/**
 * Writes data in chunks of {@link #CHUNK_SIZE} uncompressed bytes (the last one may be shorter),
 * each compressed on its own and written right after the one before, with nothing between them.
 * A single chunk is thus the same bytes as the plain compressed stream, and no data gives no
 * chunk. {@link #close()} writes the last chunk and closes the stream below.
 */
public class ChunkWriter extends OutputStream {

    /**
     * The uncompressed size of a chunk.
     */
    public static final int CHUNK_SIZE = 0x4000;

    private final OutputStream out;
    private final Compression compression;
    private CompressionStream chunk = null;
    private int chunkLength = 0;
    private int chunks = 0;

    /**
     * @param out the stream for the compressed chunks
     * @param compression the compression of each chunk
     */
    public ChunkWriter(OutputStream out, Compression compression) {
        this.out = out;
        this.compression = compression;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            if (chunk == null) {
                // closing a chunk's stream closes the SizedOutputStream only, not out
                chunk = compression.getCompressionStream(new SizedOutputStream(out));
                chunks++;
            }
            int n = Math.min(len, CHUNK_SIZE - chunkLength);
            chunk.write(b, off, n);
            off += n;
            len -= n;
            chunkLength += n;
            if (chunkLength == CHUNK_SIZE) {
                chunk.close();
                chunk = null;
                chunkLength = 0;
            }
        }
    }

    /**
     * Returns the number of chunks begun so far.
     *
     * @return the chunk count
     */
    public int numChunks() {
        return chunks;
    }

    @Override
    public void close() throws IOException {
        if (chunk != null) {
            chunk.close();
            chunk = null;
        }
        out.close();
    }
}

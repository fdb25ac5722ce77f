package ue.util.stream.chunk;

import java.io.IOException;
import java.io.InputStream;

import ue.util.stream.Compression;
import ue.util.stream.WrappedInputStream;

/**
 * Reads the chunks that {@link ChunkWriter} writes. Each chunk's decoder is asked for
 * {@link ChunkWriter#CHUNK_SIZE} bytes at most; as it takes no input byte before its output needs
 * it, the next chunk starts right where it stopped. The data ends with the input.
 */
public class ChunkReader extends WrappedInputStream {

    private final Compression compression;
    private InputStream chunk = null;
    private int left = 0;   // bytes still to read from the current chunk

    /**
     * @param in the compressed chunks
     * @param compression the compression of each chunk
     */
    public ChunkReader(InputStream in, Compression compression) {
        super(in);
        this.compression = compression;
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) < 1 ? -1 : b[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (left == 0) {
            chunk = compression.getDecompressionStream(in).decode();
            left = ChunkWriter.CHUNK_SIZE;
        }
        // at the end of the input, left stays above 0 and the chunk keeps giving -1
        int n = chunk.read(b, off, Math.min(len, left));
        if (n > 0) {
            left -= n;
        }
        return n;
    }
}

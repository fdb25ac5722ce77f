package ue.util.stream;

/**
 * Compressed input, which {@link #decode()} turns into a stream of the decompressed data.
 */
public interface DecompressionStream {

    /**
     * Returns the decompressed data, decoded as it is read. It takes no input byte before its
     * output needs it, so whatever follows the compressed data stays unread.
     *
     * @return the decompressed data
     */
    public WrappedInputStream decode();
}

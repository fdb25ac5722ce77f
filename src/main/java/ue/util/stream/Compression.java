package ue.util.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for algorithms for compressing data
 */
public interface Compression {
	/**
	 * Returns stream that compresses the data written to it to an underlying
	 * stream using a compression algorithm.
	 * @param os Underlying stream
	 * @return Compressing output stream
	 */
	public CompressionStream getCompressionStream(OutputStream os);
	
	/**
	 * Returns stream that decompresses the data read from it from an underlying
	 * stream using a compression algorithm.
	 * @param is Underlying stream
	 * @return Decompressed byte input stream
	 */
	public DecompressionStream getDecompressionStream(InputStream is) throws IOException;
}

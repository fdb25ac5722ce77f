package ue.util.stream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for reading the values that the game's files store. Input that ends too soon throws
 * an {@code EOFException}.
 */
public interface StreamTools {

    /**
     * Reads a 4-byte int.
     *
     * @param in the stream to read
     * @param littleEndian true when the least significant byte comes first
     * @return the int read
     * @throws IOException if the stream ends or can't be read
     */
    public static int readInt(InputStream in, boolean littleEndian) throws IOException {
        byte[] bytes = readBytes(in, 4);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (bytes[littleEndian ? i : 3 - i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * Reads exactly the given number of bytes.
     *
     * @param in the stream to read
     * @param length the number of bytes
     * @return the bytes read
     * @throws IOException if the stream ends or can't be read
     */
    public static byte[] readBytes(InputStream in, int length) throws IOException {
        byte[] bytes = in.readNBytes(length);
        if (bytes.length < length) {
            throw new EOFException();
        }
        return bytes;
    }

    /**
     * Skips exactly the given number of bytes.
     *
     * @param in the stream to read
     * @param length the number of bytes
     * @throws IOException if the stream ends or can't be read
     */
    public static void skip(InputStream in, long length) throws IOException {
        in.skipNBytes(length);
    }

    /**
     * Reads a string field of a fixed size, which ends at its first 0 byte.
     *
     * @param in the stream to read
     * @param size the size of the field, which is read whole
     * @return the text before the first 0 byte
     * @throws IOException if the stream ends or can't be read
     */
    public static String readNullTerminatedBotfString(InputStream in, int size)
            throws IOException {
        byte[] bytes = readBytes(in, size);
        int length = 0;
        while (length < size && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
    }

    /**
     * Copies what is left of a stream into another.
     *
     * @param in the stream to read
     * @param out the stream to write
     * @return the number of bytes copied
     * @throws IOException if either stream fails
     */
    public static long transfer(InputStream in, OutputStream out) throws IOException {
        return in.transferTo(out);
    }
}

package ue.util.data;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Conversions of values to the bytes that the game's files store.
 */
public interface DataTools {

    /**
     * Converts an int to 4 bytes.
     *
     * @param value the value
     * @param littleEndian true to put the least significant byte first
     * @return the bytes
     */
    public static byte[] toByte(int value, boolean littleEndian) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[littleEndian ? i : 3 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    /**
     * Converts a short to 2 bytes.
     *
     * @param value the value
     * @param littleEndian true to put the least significant byte first
     * @return the bytes
     */
    public static byte[] toByte(short value, boolean littleEndian) {
        byte lo = (byte) value;
        byte hi = (byte) (value >>> 8);
        return littleEndian ? new byte[] {lo, hi} : new byte[] {hi, lo};
    }

    /**
     * Converts a string to a fixed size field, padded with zeros.
     *
     * @param text the string
     * @param size the size of the field
     * @param maxChars the most characters kept, so with a size of 16 and 15 characters the last
     *     byte stays 0
     * @return the field's bytes
     */
    public static byte[] toByte(String text, int size, int maxChars) {
        byte[] chars = text.getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes = Arrays.copyOf(chars, size);
        Arrays.fill(bytes, Math.min(chars.length, Math.min(maxChars, size)), size, (byte) 0);
        return bytes;
    }
}

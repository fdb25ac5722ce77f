package ue.util.lzss;

import static ue.util.lzss.LzssCompression.MAX_MATCH;
import static ue.util.lzss.LzssCompression.MIN_MATCH;
import static ue.util.lzss.LzssCompression.RING;
import static ue.util.lzss.LzssCompression.START;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import ue.util.stream.CompressionStream;

/**
 * Compresses what is written to it with LZSS, in the format described by {@link LzssCompression}.
 * Each item takes the longest match found over hash chains of 3-byte sequences, or a literal when
 * there is none. References go at most 4078 bytes back, so a copy never wraps onto the bytes it
 * writes from the far side of the ring. {@link #close()} writes what is pending and closes the
 * stream below.
 */
public class LzssOutputStream extends CompressionStream {

    private static final int MAX_DISTANCE = RING - MAX_MATCH;
    private static final int MASK = 2 * RING - 1;   // of BUF, which holds the window and look-ahead
    private static final int HASH_BITS = 14;
    private static final int MAX_CHAIN = 128;

    /**
     * Bytes by position: positions 0 to 4095 stand for the ring's fill, the data starts at 4096.
     */
    private final byte[] BUF = new byte[MASK + 1];
    private final int[] HEAD = new int[1 << HASH_BITS];  // last position of each hash
    private final int[] PREV = new int[RING];            // previous position of the same hash
    private int pos = RING;     // next position to encode
    private int end = RING;     // next position to write
    private int hashed = START; // next position to add to the hash chains

    private final byte[] GROUP = new byte[1 + 2 * 8];   // flag byte and up to 8 items
    private int groupLength = 1;
    private int items = 0;

    /**
     * @param out the stream for the compressed data
     * @param binary true for the binary variant, false for the text one
     */
    public LzssOutputStream(OutputStream out, boolean binary) {
        super(out);
        Arrays.fill(BUF, 0, RING, LzssCompression.fill(binary));
        Arrays.fill(HEAD, -1);
    }

    @Override
    public void write(int b) throws IOException {
        BUF[end++ & MASK] = (byte) b;
        if (end - pos == MAX_MATCH) {
            encode();
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            write(b[i]);
        }
    }

    /**
     * Encodes the rest of the data, writes the last group and closes the stream below.
     *
     * @throws IOException if the stream below fails
     */
    @Override
    public void close() throws IOException {
        while (pos < end) {
            encode();
        }
        if (items > 0) {
            writeGroup();
        }
        out.close();
    }

    private void encode() throws IOException {
        int avail = Math.min(MAX_MATCH, end - pos);
        int bestLength = 0;
        int bestPos = 0;
        if (avail >= MIN_MATCH) {
            for (; hashed < pos && hashed + 2 < end; hashed++) {
                int h = hash(hashed);
                PREV[hashed & (RING - 1)] = HEAD[h];
                HEAD[h] = hashed;
            }
            int chain = MAX_CHAIN;
            for (int j = HEAD[hash(pos)]; j >= 0 && pos - j <= MAX_DISTANCE && chain-- > 0;
                    j = PREV[j & (RING - 1)]) {
                int k = 0;
                while (k < avail && BUF[(j + k) & MASK] == BUF[(pos + k) & MASK]) {
                    k++;
                }
                if (k > bestLength) {
                    bestLength = k;
                    bestPos = j;
                    if (k == avail) {
                        break;
                    }
                }
            }
        }

        if (bestLength >= MIN_MATCH) {
            int ringPos = (bestPos - RING + START) & (RING - 1);
            GROUP[groupLength++] = (byte) ringPos;
            GROUP[groupLength++] = (byte) ((ringPos >> 4 & 0xF0) | (bestLength - MIN_MATCH));
            pos += bestLength;
        } else {
            GROUP[0] |= 1 << items;
            GROUP[groupLength++] = BUF[pos++ & MASK];
        }
        if (++items == 8) {
            writeGroup();
        }
    }

    private int hash(int p) {
        int h = (BUF[p & MASK] & 0xFF) << 16 | (BUF[(p + 1) & MASK] & 0xFF) << 8
                | (BUF[(p + 2) & MASK] & 0xFF);
        return (h * 0x9E3779B1) >>> (32 - HASH_BITS);
    }

    private void writeGroup() throws IOException {
        out.write(GROUP, 0, groupLength);
        GROUP[0] = 0;
        groupLength = 1;
        items = 0;
    }
}

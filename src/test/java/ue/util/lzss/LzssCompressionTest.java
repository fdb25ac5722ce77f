/*
 * Checks the LZSS encoder against a hand-built packed sequence, both directly and through a chunk
 * writer, and checks how each mode fills an untouched ring.
 */
package ue.util.lzss;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import org.junit.jupiter.api.Test;
import ue.util.stream.chunk.ChunkWriter;

class LzssCompressionTest {

    /**
     * Narrows each int so values above 127, such as 0xEE, fit a byte.
     */
    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    static byte[] decode(byte[] data, boolean binary) throws IOException {
        return new LzssCompression(binary).getDecompressionStream(new ByteArrayInputStream(data))
                .decode().readAllBytes();
    }

    @Test
    void followsTheFormat() throws IOException {
        // 3 literals, then 6 bytes from ring position 4078 (0xFEE), where the first byte went
        byte[] packed = bytes(0x07, 'a', 'b', 'c', 0xEE, 0xF3);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (OutputStream os = new LzssOutputStream(plain, false)) {
            os.write("abcabcabc".getBytes());
        }
        // Flag 0x07 marks three literals then a reference; 0xEE plus the high nibble F of 0xF3
        // gives 0xFEE, and its low nibble 3 plus 3 gives length 6.
        assertArrayEquals(packed, plain.toByteArray());
        assertEquals("abcabcabc", new String(decode(packed, true)));
        ByteArrayOutputStream chunked = new ByteArrayOutputStream();
        try (OutputStream os = new ChunkWriter(chunked, new LzssCompression(false))) {
            os.write("abcabcabc".getBytes());
        }
        assertArrayEquals(packed, chunked.toByteArray());
        // a reference to the untouched ring gives its fill
        assertEquals("   ", new String(decode(bytes(0, 0, 0), false)));
        // With binary true, the same reference reads zero bytes instead of spaces.
        assertArrayEquals(new byte[3], decode(bytes(0, 0, 0), true));
    }
}

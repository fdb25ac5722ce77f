/*
 * Tests LzssFile, a save archive whose first 16 bytes hold the save name, followed at 16 by the
 * map address and the entry count as 4-byte little-endian values, then the data, and finally a map
 * of 40 bytes per entry. write builds a three-entry file with one chunked entry, which the tests
 * read back, list, check and misuse, while sav builds a header and map by hand to give check bad
 * layouts.
 */
package ue.util.file;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import ue.exception.*;
import ue.util.data.DataTools;
import ue.util.stream.chunk.ChunkWriter;

class LzssFileTest {

    /**
     * 360 bytes of repeated text.
     */
    static final byte[] TEXT = "hello hello, text\n".repeat(20).getBytes();
    /**
     * Two and a half chunks, 40960 bytes, so big.dat is split into three chunks.
     */
    static final byte[] BIG = new byte[ChunkWriter.CHUNK_SIZE * 5 / 2];

    @TempDir
    File dir;

    File write() throws IOException {
        // Refilled from seed 1 on each call, with the first 3000 bytes zeroed, so every file
        // written here holds the same data.
        new Random(1).nextBytes(BIG);
        Arrays.fill(BIG, 0, 3000, (byte) 0);
        File f = new File(dir, "a.sav");
        LzssFile lz = new LzssFile(f, "mysave");
        put(lz, "Text.txt", TEXT, false, false);
        put(lz, "data.bin", new byte[500], false, true);
        put(lz, "big.dat", BIG, true, true);
        lz.close();
        return f;
    }

    static void put(LzssFile lz, String name, byte[] data, boolean chunked, boolean binary)
            throws IOException {
        LzssEntry e = new LzssEntry(name);
        lz.putNextEntry(e);
        try (OutputStream os = lz.getOutputStream(e, chunked, binary)) {
            os.write(data);
        }
        e.setUncompressedSize(data.length);
        lz.closeEntry();
    }

    @Test
    void createWritesDataMapAndHeader() throws IOException {
        File f = write();
        byte[] b = Files.readAllBytes(f.toPath());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b, 16, 8));
        int mapAddr = Integer.reverseBytes(in.readInt());
        assertEquals("mysave", new String(b, 0, 6));
        assertEquals(3, Integer.reverseBytes(in.readInt()));
        // Three map entries of 40 bytes end the file.
        assertEquals(b.length, mapAddr + 3 * 40);
        LzssFile lz = new LzssFile(f, null);
        List<LzssEntry> es = lz.listFileEntries();
        assertEquals(mapAddr, es.get(2).getAddress() + es.get(2).getCompressedSize());
        // big.dat has one sub-entry per chunk, 3 for its 2.5 chunks; the unchunked entries have 1
        // each.
        assertEquals(List.of(1, 1, 3), es.stream().map(LzssEntry::getSubEntries).toList());
        // 500 zero bytes compress to under 100.
        assertTrue(es.get(1).getCompressedSize() < 100);
        lz.close();
    }

    @Test
    void savesToAnotherVolume() throws IOException {
        // The temporary copy is made in the working directory, here on another file system.
        File shm = new File("/dev/shm");
        // Skipped where /dev/shm can't be written.
        assumeTrue(shm.canWrite());
        File f = new File(Files.createTempDirectory(shm.toPath(), "ue").toFile(), "b.sav");
        LzssFile lz = new LzssFile(f, "shm");
        put(lz, "Text.txt", TEXT, false, false);
        lz.close();
        // No temporary copy may be left in the working directory.
        assertFalse(new File("xsav.tmp").exists());
        LzssFile read = new LzssFile(f, null);
        assertArrayEquals(TEXT, read.getRawData(read.findEntry("Text.txt").get(), false));
        f.delete();
        f.getParentFile().delete();
    }

    @Test
    void openListsFindsAndReads() throws IOException {
        LzssFile lz = new LzssFile(write(), null);
        assertEquals(3, lz.numFiles());
        // Names match without regard to case, but only as a whole.
        assertTrue(lz.contains("TEXT.TXT"));
        assertFalse(lz.contains("text"));
        assertEquals("big.dat", lz.findEntry("Big.Dat").get().getName());
        assertEquals(List.of("Text.txt", "data.bin", "big.dat"), lz.listFileNames());
        assertEquals(3, lz.stream().count());
        List<String> seen = new ArrayList<>();
        // The callback returns false on its second call, when seen holds 2, which stops
        // processFiles after two entries and makes it return false.
        assertFalse(lz.processFiles((fs, e) -> seen.add(e.getName()) && seen.size() < 2));
        assertEquals(2, seen.size());
        assertArrayEquals(TEXT, lz.getRawData(lz.findEntry("text.txt").get(), false));
        try (InputStream in = lz.get_LZSS_InputStream(lz.findEntry("data.bin").get(), true, false)) {
            assertArrayEquals(new byte[500], in.readAllBytes());
        }
        try (InputStream in = lz.get_LZSS_InputStream(lz.findEntry("big.dat").get(), true, true)) {
            assertArrayEquals(BIG, in.readAllBytes());
        }
        lz.close();
    }

    @Test
    void checkReportsOverlapAndEmptyMap() throws IOException {
        LzssFile lz = new LzssFile(write(), null);
        assertEquals(List.of(), lz.check());
        lz.close();
        // f0 at 24 with 10 bytes runs into f1 at 29
        lz = new LzssFile(sav(dir, "bad.sav", 24, 29), null);
        assertEquals(List.of("bad.sav: the data of f0 runs into f1."), lz.check());
        lz.close();
        lz = new LzssFile(sav(dir, "empty.sav"), null);
        assertEquals(1, lz.check().size());
        assertTrue(lz.check().get(0).contains("no files"));
        lz.close();
    }

    static File sav(File dir, String name, int... addresses) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // A 16-byte name field, then map address 24, right after the header, and the entry count.
        b.write(DataTools.toByte("x", 16, 15));
        b.write(DataTools.toByte(24, true));
        b.write(DataTools.toByte(addresses.length, true));
        for (int i = 0; i < addresses.length; i++) {
            b.write(DataTools.toByte("f" + i, 16, 15));
            // Each map entry is a 16-byte name and six 4-byte values, 40 bytes in all; the fourth
            // value is the data length of 10.
            for (int v : new int[] {addresses[i], i, 30, 10, 1, 0}) {
                b.write(DataTools.toByte(v, true));
            }
        }
        File f = new File(dir, name);
        Files.write(f.toPath(), b.toByteArray());
        return f;
    }

    @Test
    void refusesBadNamesEntriesAndUseAfterClose() throws IOException {
        LzssFile lz = new LzssFile(new File(dir, "n.sav"), "n");
        // Both an empty name and a 16-character one are refused.
        assertThrows(InvalidArgumentsException.class, () -> lz.setName(""));
        assertThrows(InvalidArgumentsException.class, () -> lz.setName("0123456789abcdef"));
        lz.putNextEntry(new LzssEntry("a"));
        // A second entry can't start while one is open, a name can't repeat, and nothing can be
        // added after close.
        assertThrows(SavException.class, () -> lz.putNextEntry(new LzssEntry("b")));
        lz.closeEntry();
        assertThrows(SavException.class, () -> lz.putNextEntry(new LzssEntry("a")));
        lz.close();
        assertThrows(SavException.class, () -> lz.putNextEntry(new LzssEntry("c")));

        File f = write();
        LzssFile read = new LzssFile(f, null);
        LzssEntry e = read.findEntry("big.dat").get();
        read.putNextEntry(new LzssEntry("c"));
        // An entry begun on a file opened for reading makes close fail, and contains throws
        // afterwards.
        assertThrows(IOException.class, read::close);
        assertThrows(NullPointerException.class, () -> read.contains("c"));
        LzssFile read2 = new LzssFile(f, null);
        read2.close();
        // An entry found through another instance can't be read once this one is closed.
        assertThrows(SavException.class, () -> read2.getInputStream(e, false));
    }
}

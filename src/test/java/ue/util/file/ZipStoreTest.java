/*
 * Builds small zip archives in a temporary folder and checks the archive reader against them. One
 * test copies every entry into a new archive through the copy helper, then compares names and
 * bytes with the originals. The other checks case-insensitive lookup and that the file visitor
 * stops once its callback returns false.
 */
package ue.util.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipStoreTest {

    @TempDir
    File dir;

    /**
     * Entries are written in the map's iteration order, so passing a sorted map fixes the order
     * the name listing is later compared against.
     */
    private File zip(String name, Map<String, byte[]> files) throws IOException {
        File file = new File(dir, name);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                zos.putNextEntry(new ZipEntry(f.getKey()));
                zos.write(f.getValue());
            }
        }
        return file;
    }

    @Test
    void copySourceFileCopiesEachFile() throws IOException {
        byte[] bin = new byte[70000];
        new Random(1).nextBytes(bin);
        // TreeMap sorts the keys, so the expected order is a.txt, b.bin, empty.dat.
        Map<String, byte[]> files = new TreeMap<>(Map.of("a.txt", "some text\n".getBytes(),
                "b.bin", bin, "empty.dat", new byte[0]));
        File copy = new File(dir, "copy.zip");
        try (ZipStore src = new ZipStore(zip("src.zip", files));
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(copy))) {
            for (ArchiveEntry e : src.listFileEntries()) {
                try (InputStream in = src.getInputStream(e, false)) {
                    // available() is the size that copySourceFile gives the new entry
                    assertEquals(files.get(e.getName()).length, in.available());
                }
                ZipHelper.copySourceFile(zos, src, e);
            }
        }
        try (ZipStore dst = new ZipStore(copy)) {
            // Every name, the zero-length entry included, must come back in written order.
            assertEquals(List.copyOf(files.keySet()), dst.listFileNames());
            for (ArchiveEntry e : dst.listFileEntries()) {
                assertArrayEquals(files.get(e.getName()), dst.getRawData(e, false));
            }
        }
    }

    @Test
    void findsNamesInAnyCaseAndStopsProcessing() throws IOException {
        // Uppercase B sorts before lowercase a, so B.tga is written and visited first.
        Map<String, byte[]> files = new TreeMap<>(Map.of("a.txt", new byte[1], "B.tga", new byte[2]));
        try (ZipStore zs = new ZipStore(zip("z.zip", files))) {
            assertTrue(zs.contains("b.TGA"));
            assertFalse(zs.contains("c.txt"));
            assertEquals("B.tga", zs.findEntry("b.tga").get().getName());
            assertTrue(zs.findEntry("a.tx").isEmpty());
            List<String> seen = new ArrayList<>();
            // add returns true, so the && false makes the callback return false on B.tga;
            // processing stops and a.txt is never visited.
            assertFalse(zs.processFiles((fs, e) -> seen.add(e.getName()) && false));
            assertEquals(List.of("B.tga"), seen);
            assertTrue(zs.processFiles((fs, e) -> true));
        }
    }
}

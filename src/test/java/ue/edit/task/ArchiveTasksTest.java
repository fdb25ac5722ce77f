/*
 * Tests LoadAllFilesTask, ListAllFileInfosTask and ListFileInfosTask, each run through
 * GuiTools.runUEWorker, on the same three files stored either as a ZIP archive or as an LzssFile
 * save whose large file is split into chunks. The tests fill the archive's cache fully or in part,
 * then check cached bytes, cancellation, the info each listing gives, and how a change made on
 * disk behind an open archive is reported as sneaked.
 */
package ue.edit.task;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import ue.edit.common.FileArchive;
import ue.edit.common.FileInfo;
import ue.edit.common.IDataFile.PatchStatus;
import ue.edit.common.InternalFile;
import ue.gui.util.GuiTools;
import ue.util.file.FileFilters;
import ue.util.file.LzssEntry;
import ue.util.file.LzssFile;
import ue.util.stream.chunk.ChunkWriter;

class ArchiveTasksTest {

    @TempDir
    File dir;

    /**
     * A TreeMap keeps names sorted, so both writers store a.txt, b.bin, c.tga in that order; under
     * JUnit's default per-method lifecycle each test gets a fresh map, so the rewrite in
     * listAllFileInfosFindsSneakedFile stays local.
     */
    private final Map<String, byte[]> FILES = new TreeMap<>();

    ArchiveTasksTest() {
        // Two full chunks plus 100 bytes, so b.bin spans three chunks; a fixed seed makes the
        // bytes the same on every run.
        byte[] bin = new byte[ChunkWriter.CHUNK_SIZE * 2 + 100];
        Random random = new Random(1);
        for (int i = 0; i < bin.length; i++) {
            bin[i] = (byte) random.nextInt(8);
        }
        FILES.put("a.txt", "some text".getBytes());
        FILES.put("b.bin", bin);
        FILES.put("c.tga", new byte[] {1, 2, 3});
    }

    /** Writes FILES as a ZIP archive, or as a saved game with b.bin in several chunks. */
    private File write(boolean zip) throws IOException {
        File file = new File(dir, "archive");
        // Removing the file first makes a second call start from nothing.
        file.delete();
        if (zip) {
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
                for (Map.Entry<String, byte[]> f : FILES.entrySet()) {
                    zos.putNextEntry(new ZipEntry(f.getKey()));
                    zos.write(f.getValue());
                }
            }
            return file;
        }
        try (LzssFile sav = new LzssFile(file, "test")) {
            for (Map.Entry<String, byte[]> f : FILES.entrySet()) {
                LzssEntry entry = new LzssEntry(f.getKey());
                sav.putNextEntry(entry);
                byte[] data = f.getValue();
                // Only b.bin is larger than one chunk, so only it is written chunked.
                try (OutputStream os = sav.getOutputStream(entry, data.length > ChunkWriter.CHUNK_SIZE, false)) {
                    os.write(data);
                }
                entry.setUncompressedSize(data.length);
                sav.closeEntry();
            }
        }
        return file;
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void loadAllFilesCachesEachFile(boolean zip) throws IOException {
        FileArchive archive = new FileArchive(write(zip));
        List<String> msgs = new ArrayList<>();
        GuiTools.runUEWorker(new LoadAllFilesTask(archive) {
            @Override
            public void feedMessage(String msg) {
                msgs.add(msg);
            }
        });
        // One message is expected per file loaded.
        assertEquals(FILES.size(), msgs.size());
        for (Map.Entry<String, byte[]> f : FILES.entrySet()) {
            assertArrayEquals(f.getValue(), archive.getCachedFile(f.getKey()).getRawData());
        }
    }

    @Test
    void cancelStopsLoading() throws IOException {
        FileArchive archive = new FileArchive(write(true));
        GuiTools.runUEWorker(new LoadAllFilesTask(archive) {
            @Override
            public void feedMessage(String msg) {
                // Cancelling at the first message stops the task after a.txt, the first name, so
                // b.bin never reaches the cache.
                cancel(false);
            }
        });
        assertTrue(archive.isCached("a.txt"));
        assertFalse(archive.isCached("b.bin"));
    }

    @Test
    void listAllFileInfos() throws IOException {
        FileArchive archive = new FileArchive(write(true));
        // a.txt and b.bin loaded, c.tga not loaded
        archive.loadReadableFiles(x -> !x.equals("c.tga"));
        assertFalse(archive.isCached("c.tga"));
        Map<String, FileInfo> infos = GuiTools.runUEWorker(new ListAllFileInfosTask(archive, false));
        // Cached and uncached files are listed alike, in sorted order, with the sizes of the bytes
        // written.
        assertEquals(List.of("a.txt", "b.bin", "c.tga"), new ArrayList<>(infos.keySet()));
        for (FileInfo info : infos.values()) {
            String name = info.getName();
            assertEquals(FileInfo.builder().name(name).fileType(FileFilters.getFileType(name))
                    .classType(InternalFile.class).size(FILES.get(name).length)
                    .status(PatchStatus.Unchanged).build(), info);
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void listAllFileInfosFindsSneakedFile(boolean zip) throws IOException {
        FileArchive archive = new FileArchive(write(zip));
        GuiTools.runUEWorker(new LoadAllFilesTask(archive));
        // Rewrites the file under the open archive, so only a.txt now differs from the cached
        // copy.
        FILES.put("a.txt", "other text".getBytes());
        write(zip);
        // Listing with true after the rewrite reports a.txt as Sneaked and the untouched files as
        // Unchanged.
        Map<String, FileInfo> infos = GuiTools.runUEWorker(new ListAllFileInfosTask(archive, true));
        assertEquals(PatchStatus.Sneaked, infos.get("a.txt").getStatus());
        assertEquals(PatchStatus.Unchanged, infos.get("b.bin").getStatus());
        assertEquals(PatchStatus.Unchanged, infos.get("c.tga").getStatus());
        assertTrue(archive.isSneaked());
    }

    @Test
    void listFileInfosOfNamedFiles() throws IOException {
        FileArchive archive = new FileArchive(write(true));
        archive.loadReadableFiles(x -> x.equals("a.txt"));
        Map<String, FileInfo> infos = GuiTools.runUEWorker(
                new ListFileInfosTask(archive, List.of("A.TXT", "c.tga", "x.txt"), false));
        assertEquals(List.of("a.txt", "c.tga"), new ArrayList<>(infos.keySet()));
        assertEquals(9, infos.get("a.txt").getSize());
    }
}

package ue.util.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ue.util.func.FunctionTools;

/**
 * A ZIP archive on disk, read through {@link ZipFile}. File names are matched without regard to
 * letter case, as in {@link LzssFile}.
 */
public class ZipStore implements FileStore {

    private final ZipFile ZIP;
    private final List<Entry> ENTRIES;

    /**
     * Opens a ZIP archive and reads its entries.
     *
     * @param file the ZIP file
     * @throws IOException if the file can't be opened or isn't a ZIP archive
     */
    public ZipStore(File file) throws IOException {
        ZIP = new ZipFile(file);
        ENTRIES = ZIP.stream().map(Entry::new).collect(Collectors.toList());
    }

    @Override
    public int numFiles() {
        return ENTRIES.size();
    }

    @Override
    public boolean contains(String fileName) {
        return findEntry(fileName).isPresent();
    }

    @Override
    public Optional<Entry> findEntry(String fileName) {
        return stream().filter(x -> x.getName().equalsIgnoreCase(fileName)).findFirst();
    }

    @Override
    public List<String> listFileNames() {
        return stream().map(ArchiveEntry::getName).collect(Collectors.toList());
    }

    @Override
    public List<Entry> listFileEntries() {
        return Collections.unmodifiableList(ENTRIES);
    }

    @Override
    public boolean processFiles(
            FunctionTools.CheckedBiPredicate<FileStore, ArchiveEntry, IOException> callback)
            throws IOException {
        for (Entry entry : ENTRIES) {
            if (!callback.test(this, entry)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Stream<Entry> stream() {
        return ENTRIES.stream();
    }

    /**
     * Returns a stream of an entry's uncompressed data. Its {@code available()} gives the
     * uncompressed bytes still to read.
     *
     * @param entry the entry to read, found by its name
     * @param chunked ignored, since ZIP entries are never chunked
     * @return the stream
     * @throws IOException if the entry can't be read
     */
    @Override
    public InputStream getInputStream(ArchiveEntry entry, boolean chunked) throws IOException {
        return ZIP.getInputStream(ZIP.getEntry(entry.getName()));
    }

    @Override
    public void close() throws IOException {
        ZIP.close();
    }

    /**
     * An entry of a ZIP archive.
     */
    public static class Entry implements ArchiveEntry {

        private final ZipEntry ENTRY;

        private Entry(ZipEntry entry) {
            ENTRY = entry;
        }

        @Override
        public String getName() {
            return ENTRY.getName();
        }

        @Override
        public String getLcName() {
            return ENTRY.getName().toLowerCase();
        }

        @Override
        public String getFileType() {
            return FileFilters.getFileType(ENTRY.getName());
        }

        /**
         * ZIP entries are found by name and have no address, so this is 0.
         */
        @Override
        public int getAddress() {
            return 0;
        }

        @Override
        public int getUncompressedSize() {
            return (int) ENTRY.getSize();
        }

        @Override
        public int getCompressedSize() {
            return (int) ENTRY.getCompressedSize();
        }

        /**
         * ZIP entries are never chunked, so this is 1.
         */
        @Override
        public int getSubEntries() {
            return 1;
        }
    }
}

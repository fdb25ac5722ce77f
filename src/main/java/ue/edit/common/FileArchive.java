package ue.edit.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import ue.edit.common.IDataFile.PatchStatus;
import ue.util.file.ArchiveEntry;
import ue.util.file.FileStore;
import ue.util.file.LzssFile;
import ue.util.file.ZipStore;

/**
 * An archive file on disk, a ZIP archive or a saved game, and the files loaded from it. File
 * names are matched without regard to letter case.
 */
public class FileArchive {

    private final File file;
    private final boolean zip;
    private final Map<String, ArchiveEntry> ENTRIES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, InternalFile> CACHE = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private boolean sneaked = false;

    /**
     * Reads the entries of an archive. A file that starts with "PK" is read as a ZIP archive,
     * any other as a saved game.
     *
     * @param file the archive file
     * @throws IOException if the archive can't be read
     */
    public FileArchive(File file) throws IOException {
        this.file = file;
        try (InputStream in = new FileInputStream(file)) {
            zip = Arrays.equals(in.readNBytes(2), new byte[] {'P', 'K'});
        }
        try (FileStore fs = access()) {
            for (ArchiveEntry entry : fs.listFileEntries()) {
                ENTRIES.put(entry.getName(), entry);
            }
        }
    }

    /**
     * Opens the archive file, which the caller closes.
     *
     * @return the opened archive
     * @throws IOException if the archive can't be opened
     */
    public FileStore access() throws IOException {
        return zip ? new ZipStore(file) : new LzssFile(file, null);
    }

    /**
     * @return the archive's entries by name, as they were read on creation
     */
    public Map<String, ArchiveEntry> getArchiveEntries() {
        return Collections.unmodifiableMap(ENTRIES);
    }

    /**
     * @param fileName the file's name
     * @return the file's entry, or null when the archive has no such file
     */
    public ArchiveEntry getArchiveEntry(String fileName) {
        return ENTRIES.get(fileName);
    }

    /**
     * Tells whether a file is stored in chunks, as the saved game entries with more than one sub
     * entry are. ZIP entries never are.
     *
     * @param fileName the file's name
     * @return whether the file is chunked
     */
    public boolean isChunked(String fileName) {
        return isChunked(ENTRIES.get(fileName));
    }

    private static boolean isChunked(ArchiveEntry entry) {
        return entry != null && entry.getSubEntries() > 1;
    }

    /**
     * Loads the archive's files that aren't loaded yet into the cache. The callback is
     * given each file's name before it is loaded, and loading stops when it returns false.
     *
     * @param callback the callback
     * @throws IOException if a file can't be read
     */
    public void loadReadableFiles(Predicate<String> callback) throws IOException {
        try (FileStore fs = access()) {
            for (ArchiveEntry entry : fs.listFileEntries()) {
                String name = entry.getName();
                if (isCached(name)) {
                    continue;
                }
                if (!callback.test(name)) {
                    return;
                }
                CACHE.put(name, new InternalFile(name, fs.getRawData(entry, isChunked(entry))));
            }
        }
    }

    /**
     * Runs the callback on each loaded file, until it returns false.
     *
     * @param callback the callback
     */
    public void processCachedFiles(Predicate<DataFile> callback) {
        for (InternalFile cached : CACHE.values()) {
            if (!callback.test(cached)) {
                return;
            }
        }
    }

    public boolean isCached(String fileName) {
        return CACHE.containsKey(fileName);
    }

    /**
     * @param fileName the file's name
     * @return the loaded file, or null when it isn't loaded
     */
    public InternalFile getCachedFile(String fileName) {
        return CACHE.get(fileName);
    }

    /**
     * Tells whether a file was removed from the archive. Files are only read here, never
     * removed, so this is false.
     *
     * @param fileName the file's name
     * @return false
     */
    public boolean isRemoved(String fileName) {
        return false;
    }

    /**
     * Returns a loaded file's status, as recorded so far. The data isn't compared here: the
     * listing tasks compare it themselves, and pass false.
     *
     * @param cached the loaded file
     * @param checkData false from each caller: the data is not compared here
     * @return {@link PatchStatus#Sneaked} when the file was marked sneaked, otherwise
     *     {@link PatchStatus#Unchanged}
     */
    public PatchStatus getFileStatus(InternalFile cached, boolean checkData) {
        return cached.isSneaked() ? PatchStatus.Sneaked : PatchStatus.Unchanged;
    }

    /**
     * Returns the info of a file that isn't loaded, from its archive entry.
     *
     * @param entry the file's entry
     * @return the info
     */
    public FileInfo getArchiveFileInfo(ArchiveEntry entry) {
        return FileInfo.builder()
                .name(entry.getName())
                .fileType(entry.getFileType())
                .classType(InternalFile.class)
                .size(entry.getUncompressedSize())
                .status(PatchStatus.Unchanged)
                .build();
    }

    /**
     * Marks that the archive file was changed on disk under its loaded files.
     */
    public void markSneaked() {
        sneaked = true;
    }

    public boolean isSneaked() {
        return sneaked;
    }
}

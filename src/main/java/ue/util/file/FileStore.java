package ue.util.file;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import ue.util.func.FunctionTools;

/**
 * An archive whose files are read through {@link ArchiveEntry} instances. File names are matched
 * without regard to letter case.
 */
public interface FileStore extends Closeable {

    public int numFiles();

    public boolean contains(String fileName);

    public Optional<? extends ArchiveEntry> findEntry(String fileName);

    public List<String> listFileNames();

    public List<? extends ArchiveEntry> listFileEntries();

    /**
     * Runs the callback on each entry, until it returns {@code false}.
     *
     * @param callback the function run on each archive entry
     * @return {@code true} if all files were processed, {@code false} when the loop broke early
     * @throws IOException if the callback fails
     */
    public boolean processFiles(
            FunctionTools.CheckedBiPredicate<FileStore, ArchiveEntry, IOException> callback)
            throws IOException;

    public Stream<? extends ArchiveEntry> stream();

    /**
     * Returns a stream of an entry's uncompressed data.
     *
     * @param entry the entry to read
     * @param chunked whether the entry is stored in chunks
     * @return the stream
     * @throws IOException if the entry can't be read
     */
    public InputStream getInputStream(ArchiveEntry entry, boolean chunked) throws IOException;

    /**
     * Returns an entry's whole uncompressed data.
     *
     * @param entry the entry to read
     * @param chunked whether the entry is stored in chunks
     * @return the data
     * @throws IOException if the entry can't be read
     */
    public default byte[] getRawData(ArchiveEntry entry, boolean chunked) throws IOException {
        try (InputStream in = getInputStream(entry, chunked)) {
            return in.readAllBytes();
        }
    }
}

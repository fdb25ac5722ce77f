package ue.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ue.exception.InvalidArgumentsException;
import ue.exception.SavException;
import ue.service.Language;
import ue.util.data.DataTools;
import ue.util.func.FunctionTools;
import ue.util.lzss.LzssCompression;
import ue.util.stream.Compression;
import ue.util.stream.SizedInputStream;
import ue.util.stream.StreamTools;
import ue.util.stream.WrappedInputStream;
import ue.util.stream.chunk.ChunkReader;

/**
 * LZSS (basic BOTF version) archive parser object.
 *
 * <p>A BOTF .sav file begins with a 24-byte header.</p>
 *
 * <ul><li>Bytes  0 -- 15: LZSS archive's name, null padded.</li>
 * <li>Bytes 16 -- 20: File map address.</li>
 * <li>Bytes 20 -- 24: Number of files, or entries.</li></ul>
 *
 * <p><u>Files map</u>: A new starting point at the beginning of every map entry.</p>
 *
 * <ul><li>Bytes 0 -- 15: Filename + null padding.</li>
 * <li>Bytes 16 -- 20: File address.</li>
 * <li>Bytes 20 -- 24: Map index.</li>
 * <li>Bytes 24 -- 28: Uncompressed size.</li>
 * <li>Bytes 28 -- 32: Compressed size.</li>
 * <li>Bytes 32 -- 36: Number of sub entries.</li>
 * <li>Bytes 36 -- 40: Unknown.</li></ul>
 *
 * <p>The .sav file will contain the files map after the compressed file list.</p>
 */

public class LzssFile implements FileStore {

    /**
     * 16 bytes of name, 4 bytes of map address and 4 bytes of entry count.
     */
    private static final int HEADER_SIZE = 24;

    private String name;                // Stub name
    private File SOURCE = null;         // Source file location
    private File DEST = null;           // Destination file for current save
    private OutputStream D_OUTPUT = null;

    /**
     * S_ENTRY holds the entries read from SOURCE and D_ENTRY the entries queued for DEST; close()
     * sets either one to null to mark the archive closed.
     */
    private LzssEntry CURRENT_ENTRY = null;     // Current entry
    private ArrayList<LzssEntry> S_ENTRY = new ArrayList<>();
    private ArrayList<LzssEntry> D_ENTRY = new ArrayList<>();

    /**
     * Class constructor. Opens the .sav file to obtain the stub name and entry map if it exists,
     * otherwise creates a new one.
     *
     * @param file source file or archive
     * @param savName stub name used when a new file is created
     * @throws java.io.IOException thrown if a File I/O error takes place
     */
    public LzssFile(File file, String savName) throws IOException {
        // An existing file is only read. close() refuses to save added entries while SOURCE is
        // set, so writing requires the create path.
        if (file.exists()) {
            load(file);
        } else {
            create(file, savName);
        }
    }

    /**
     * Reads the header and the map of the .SAV file, building a list with all file entries.
     *
     * @param file source file or archive
     *
     * @throws IOException thrown if a File I/O error takes place
     */
    private void load(File file) throws IOException {
        SOURCE = file;

        try (FileInputStream in = new FileInputStream(SOURCE)) {
            // Header fields are read in this order: a 16-byte name, the map address and the entry
            // count.
            name = StreamTools.readNullTerminatedBotfString(in, 16);
            int mapAddr = StreamTools.readInt(in, true);
            int numEntries = StreamTools.readInt(in, true);

            // The stream is already 24 bytes in, so this skips to the map; for example, a map
            // address of 1000 skips 976 bytes.
            StreamTools.skip(in, mapAddr - HEADER_SIZE);
            for (int i = 0; i < numEntries; i++) {
                String fileName = StreamTools.readNullTerminatedBotfString(in, 16);
                LzssEntry savEntry = new LzssEntry(fileName);
                savEntry.setAddress(StreamTools.readInt(in, true));
                // The index comes from the position in the map, and the stored map index field is
                // skipped unread.
                savEntry.setIndex(i);
                StreamTools.skip(in, 4);
                savEntry.setUncompressedSize(StreamTools.readInt(in, true));
                savEntry.setCompressedSize(StreamTools.readInt(in, true));
                savEntry.setSubEntries(StreamTools.readInt(in, true));
                savEntry.setUnknown(StreamTools.readInt(in, true));
                // S_ENTRY keeps map order, which check() relies on when it compares neighbouring
                // entries.
                S_ENTRY.add(savEntry);
            }
        }
    }

    private void create(File file, String savName) throws IOException {
        // Create file mode
        if (savName == null) {
            throw new NullPointerException(Language.getString("LzssFile.0"));
        }

        name = savName;
        int numEntries = 0;
        DEST = file;
        DEST.createNewFile();
        D_OUTPUT = new FileOutputStream(DEST);
        SOURCE = null;
        // Create the file header even when there are no files (yet)
        D_OUTPUT.write(DataTools.toByte(name, 16, 15));
        D_OUTPUT.write(DataTools.toByte(HEADER_SIZE, true));
        D_OUTPUT.write(DataTools.toByte(numEntries, true));
    }

    /**
     * Modifies the name of the future save file.
     *
     * @param name new mod name
     * @throws InvalidArgumentsException mod name length should be between 1 and 15 characters, due
     *     to the original header size and the `null` padding
     */
    public void setName(String name) throws InvalidArgumentsException {
        // Length should be between 1 and 15 (+1 for padding)
        if (name.length() > 15 || name.length() < 1) {
            String msg = Language.getString("LzssFile.1");
            msg = msg.replace("%1", name);
            throw new InvalidArgumentsException(msg);
        }
        this.name = name;
    }

    /**
     * Returns the number of files in this archive. The archive needs to be mounted before the
     * returned value is correct, obviously.
     *
     * @return the number of entries
     */
    @Override
    public int numFiles() {
        // Counts source entries only, not entries queued with putNextEntry.
        return S_ENTRY.size();
    }

    /**
     * Checks whether the archive contains a certain file, passed as a {@code String}. The search is
     * non-case sensitive.
     *
     * @param fileName the full name of the file to find
     * @return whether the file name was found
     */
    @Override
    public boolean contains(String fileName) {
        // S_ENTRY is null after close().
        if (S_ENTRY == null) {
            throw new NullPointerException(getSavFileClosedString());
        }

        // Case-insensitive matching is always better (ie `aTI.qKb`)
        String lcName = fileName.toLowerCase();

        for (LzssEntry entry : S_ENTRY) {
            String entryName = entry.getName().toLowerCase();  // maybe not very efficient, but does work
            if (entryName.equals(lcName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for a certain file, passed as a {@code String} identifier. The search is non-case
     * sensitive.
     *
     * @param fileName the full name of the file to find
     *
     * @return the first {@code LzssEntry} found matching the file name, an empty {@code Optional}
     *     object otherwise
     */
    @Override
    public Optional<LzssEntry> findEntry(String fileName) {
        if (S_ENTRY == null) {
            throw new NullPointerException(getSavFileClosedString());
        }

        for (LzssEntry entry : S_ENTRY) {
            if (entry.getName().equalsIgnoreCase(fileName)) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }

    /**
     * Lists the file names inside the LZSS archive.
     *
     * @return a new list with the names of the files
     */
    @Override
    public List<String> listFileNames() {
        return S_ENTRY.stream().map(ArchiveEntry::getName).collect(Collectors.toList());
    }

    /**
     * Lists the file entries inside the LZSS archive.
     *
     * @return an unmodifiable view of the list of file mappings
     */
    @Override
    public List<LzssEntry> listFileEntries() {
        return Collections.unmodifiableList(S_ENTRY);
    }

    /**
     * Processes all file entries with a predicate, given as a lambda function or another
     * functional interface.
     *
     * @param callback the function run on each archive entry
     * @return {@code true} if all files were processed, {@code false} otherwise when the loop
     *     breaks early
     * @throws IOException if a parsing error takes place
     */
    @Override
    public boolean processFiles(FunctionTools.CheckedBiPredicate<FileStore, ArchiveEntry, IOException> callback) throws IOException {
        for (LzssEntry entry : S_ENTRY) {
            if (!callback.test(this, entry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a {@code Stream} instance for this object.
     *
     * @return a sequential {@code Stream} with all mapped files
     */
    @Override
    public Stream<LzssEntry> stream() {
        return S_ENTRY.stream();
    }

    /**
     * Sets a new {@code LzssEntry} object as the current output entry. Only one file can be
     * written at a time, until {@code closeEntry()} is called. It is checked that the entry isn't
     * already added.
     * <p>
     * This puts the next entry in the queue to be written with {@link #getOutputStream(LzssEntry,
     * boolean, boolean)} below.
     *
     * @param se the {@code LzssEntry} object representing the compressed file that will be added
     * @throws SavException if there is already a current entry, if {@code D_ENTRY} was closed, or
     *     if the entry was already added
     */
    public void putNextEntry(LzssEntry se) throws SavException {
        if (CURRENT_ENTRY != null) {
            throw new SavException(Language.getString("LzssFile.2"));
        }
        if (D_ENTRY == null) {
            throw new SavException(getSavFileClosedString());
        }
        // The match is case-sensitive by name, so names that differ only in case are both
        // accepted.
        if (D_ENTRY.contains(se)) {
            String msg = Language.getString("LzssFile.3");
            msg = msg.replace("%1", se.toString());
            throw new SavException(msg);
        }

        // The entry becomes current and is appended last, which checkOutputStream requires for
        // writing.
        CURRENT_ENTRY = se;
        D_ENTRY.add(se);
    }

    /**
     * Checks several preconditions for an output stream: whether this {@code LzssFile} instance
     * has been previously closed, and whether the entry is the last one added.
     * <p>
     * The {@code LzssEntry} object is compared by its file name alone (see
     * {@link LzssEntry#equals(Object)}).
     *
     * @param se the {@code LzssEntry} file that would like to be written to
     *
     * @throws SavException {@code D_ENTRY} has been closed, the passed object is not contained
     *     in the destination file list, or it isn't the last added entry
     */
    public void checkOutputStream(LzssEntry se) throws SavException {

        if (D_ENTRY == null) {
            throw new SavException(getSavFileClosedString());
        }
        if (!D_ENTRY.contains(se)) {
            throw new SavException(getFileNotFoundString(se));
        }
        // Only the last added entry may be written. Data goes sequentially into D_OUTPUT, and
        // close() derives each address by summing compressed sizes in D_ENTRY order.
        int index = D_ENTRY.indexOf(se);
            if (index != D_ENTRY.size() - 1) {
            String msg = Language.getString("LzssFile.5");
            msg = msg.replace("%1", se.toString());
            throw new SavException(msg);
            }
    }

    public OutputStream getRawOutputStream() {
        return D_OUTPUT;
    }

    /**
     * Implements the {@code getOutputStream} method in the same fashion as described in the {@link
     * LzssEntry} class. The only difference with the {@code LzssFile} mode is that it performs
     * additional checks, described in {@link #checkOutputStream(LzssEntry)}.
     *
     * @param se the {@code LzssEntry} instance to add (will be compressed on the fly)
     * @param chunked whether the chunked variant of LZSS should be used
     * @param binary whether the binary variant of the LZSS compression should be used
     *
     * @return an OutputStream that will couple {@code LzssFile.D_OUTPUT} to the current LzssEntry
     *
     * @throws IOException if the checks fail or the stream can't be created
     * @see #checkOutputStream(LzssEntry)
     */
    public OutputStream getOutputStream(LzssEntry se, boolean chunked, boolean binary) throws IOException {
        checkOutputStream(se);
        // Every entry writes into the same D_OUTPUT; its compressed size is known only after the
        // returned stream is closed.
        return se.getOutputStream(D_OUTPUT, chunked, binary);
    }

    public SizedInputStream getRawInputStream(ArchiveEntry entry) throws IOException {
        if (D_ENTRY == null) {
            throw new SavException(getSavFileClosedString());
        }

        // Each call opens its own FileInputStream on SOURCE, positioned at the entry's address and
        // bounded to its compressed size.
        FileInputStream in = new FileInputStream(SOURCE);
        try {
            StreamTools.skip(in, entry.getAddress());
        } catch (IOException e) {
            in.close();
            throw e;
        }
        SizedInputStream sin = new SizedInputStream(in, entry.getCompressedSize());
        sin.setOwnership(true);
        return sin;
    }

    /**
     * Returns an {@code InputStream} instance which can read the decompressed data of a
     * certain file entry, controlled by the given {@code ArchiveEntry} instance.
     *
     * @param entry the file to read from
     * @param chunked whether the chunked variant of LZSS is used
     * @return a byte stream containing the decompressed data
     * @throws IOException if the file has been closed or can't be read
     */
    @Override
    public InputStream getInputStream(ArchiveEntry entry, boolean chunked) throws IOException {
        // Reads with the non-binary LZSS variant.
        return get_LZSS_InputStream(entry, false, chunked);
    }

    public InputStream getInputStream(ArchiveEntry entry, Compression compression, boolean chunked)
            throws IOException {

        SizedInputStream raw = getRawInputStream(entry);
        WrappedInputStream ws =
                chunked ? new ChunkReader(raw, compression) : compression.getDecompressionStream(raw).decode();
        ws.setOwnership(true);
        return ws;
    }

    /**
     * This is the same method as {@link #getInputStream(ArchiveEntry, boolean)} but it allows to
     * choose the LZSS variant.
     *
     * @param entry the archive entry to be read
     * @param binary whether the binary variant of the LZSS compression is used
     * @param chunked whether the chunked variant of LZSS is used
     *
     * @return a byte stream containing the decompressed data
     *
     * @throws IOException if the file has been closed or can't be read
     */
    public InputStream get_LZSS_InputStream(ArchiveEntry entry, boolean binary, boolean chunked) throws IOException {
        return getInputStream(entry, new LzssCompression(binary), chunked);
    }

    /**
     * Closes the current {@code LzssEntry} object, after it has been written to by an output stream
     * created by {@link #getOutputStream(LzssEntry, boolean, boolean)}.
     */
    public void closeEntry() {
        // Only clears the current entry. The sizes come from closing the entry's output stream, so
        // close that stream first.
        CURRENT_ENTRY = null;
    }

    /**
     * {@inheritDoc}
     * <p>This writes the files map and header of the LZSS mod file destination.</p>
     *
     * @throws java.io.IOException if something goes wrong with the destination file.
     */
    @Override
    public void close() throws IOException {
        if (D_ENTRY == null) {
            return;
        }

        // Cleared before any further step, so reads fail after close() even if it later throws.
        S_ENTRY = null;

        if (CURRENT_ENTRY != null) {
            closeEntry();
        }
        // When nothing was added, the placeholder file is removed. In read mode D_OUTPUT and DEST
        // are null, so only D_ENTRY is cleared.
        if (D_ENTRY.isEmpty()) {
            // Nothing was added, so remove the created file
            if (D_OUTPUT != null) {
                D_OUTPUT.close();
                D_OUTPUT = null;
            }
            D_ENTRY = null;
            if (DEST != null) {
                DEST.delete();
            }
            return;
        }
        // Entries added to a loaded archive cannot be saved; at this point S_ENTRY is already null
        // while D_ENTRY is still set.
        if (SOURCE != null) {
            String msg = Language.getString("LzssFile.7");
            msg = msg.replace("%1", SOURCE.getName());
            throw new IOException(msg);
        }

        int index = 0;
        int entryCount = 0;
        // Data starts right after the header and addresses accumulate. For example, sizes 100 and
        // 50 give addresses 24 and 124, and a map address of 174.
        int fileOffset = HEADER_SIZE;
        for (LzssEntry sev : D_ENTRY) {

            // Each map record is 40 bytes: a 16-byte name followed by six ints, in the same order
            // that load() reads them.
            D_OUTPUT.write(DataTools.toByte(sev.getName(), 16, 15));
            sev.setAddress(fileOffset);
            D_OUTPUT.write(DataTools.toByte(fileOffset, true));
            sev.setIndex(index);
            D_OUTPUT.write(DataTools.toByte(index++, true));
            D_OUTPUT.write(DataTools.toByte(sev.getUncompressedSize(), true));
            D_OUTPUT.write(DataTools.toByte(sev.getCompressedSize(), true));
            fileOffset += sev.getCompressedSize();
            D_OUTPUT.write(DataTools.toByte(sev.getSubEntries(), true));
            D_OUTPUT.write(DataTools.toByte(sev.getUnknown(), true));
            entryCount++;
        }
        // The file now holds the placeholder header, then the data, then the map.
        D_OUTPUT.close();
        D_ENTRY = null;

        // Header elements
        File xDEST = new File("xsav.tmp");
        int mapAddr = fileOffset;
        try (FileOutputStream fos = new FileOutputStream(xDEST);
                FileInputStream fis = new FileInputStream(DEST)) {
            fos.write(DataTools.toByte(name, 16, 15));
            fos.write(DataTools.toByte(mapAddr, true));
            fos.write(DataTools.toByte(entryCount, true));
            // The placeholder header is skipped, and the rest is copied in blocks of at most 1024
            // bytes after the real header.
            StreamTools.skip(fis, HEADER_SIZE);
            // Transfer to new output file
            int rem = fis.available();
            while (rem > 0) {
                int size = Integer.min(rem, 1024);
                fos.write(StreamTools.readBytes(fis, size));
                rem -= size;
            }
        }
        // The temporary copy replaces the destination file, and is copied when it lies on
        // another volume.
        Files.move(xDEST.toPath(), DEST.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Compares each entry only with the one before it in map order. For example, an entry at 24
     * with size 100 ends at 124, which falls inside a next entry at 100 with size 50, so it is
     * reported. This needs a loaded archive, since the messages use SOURCE's name.
     */
    public Vector<String> check() {
        // Reports entries whose data overlaps the following entry
        Vector<String> response = new Vector<>();
        boolean first = true;
        LzssEntry se = null;
        Iterator<LzssEntry> it = S_ENTRY.iterator();
        while (it.hasNext()) {
            if (first) {
                se = it.next();
                first = false;
                continue;
            }

            LzssEntry prev = se;
            se = it.next();

            int prevEnd = prev.getAddress() + prev.getCompressedSize();

            if (prevEnd > se.getAddress()
                        && prevEnd <= se.getAddress() + se.getCompressedSize()
                        // Empty entries are ignored
                            && (se.getUncompressedSize() != 0 || se.getCompressedSize() != 0)) {
                                String msg = Language.getString("LzssFile.8");
                                msg = msg.replace("%1", SOURCE.getName());
                                msg = msg.replace("%2", prev.getName());
                                msg = msg.replace("%3", se.getName());
                                response.add(msg);
            }
        }
        // When first is still true, no entry was read from the map.
        if (first) {
            // No files were checked. Corrupt or blank map header
            String msg = Language.getString("LzssFile.9");
            msg = msg.replace("%1", SOURCE.getName());
            response.add(msg);
        }
        return response;
    }

    private String getSavFileClosedString() {
        return Language.getString("LzssFile.10");
    }

    private String getFileNotFoundString(LzssEntry se) {
        String msg = Language.getString("LzssFile.11");
        msg = msg.replace("%1", se.toString());
        return msg;
    }

    /**
     * Returns the stub name of this archive.
     *
     * @return the stub name
     */
    public String getName() {
        return name;
    }
}

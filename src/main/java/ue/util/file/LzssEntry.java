package ue.util.file;

import java.io.IOException;
import java.io.OutputStream;

import ue.util.lzss.LzssCompression;
import ue.util.lzss.LzssOutputStream;
import ue.util.stream.SizedOutputStream;
import ue.util.stream.chunk.ChunkWriter;

/**
 * This class can store an individual file entry from an LZSS archive.
 */
public class LzssEntry implements Comparable<LzssEntry>, ArchiveEntry {

    // Properties from the .sav file's map
    private String name;
    private String lcName;  // Lowercase name
    private int address = 0;  // Address within the .sav file
    /**
     * A value of -1 means no map position yet, and compareTo sorts such entries after those with
     * an index.
     */
    private int index = -1;     // original index position in map
    private int uncompressedSize = 0;
    private int compressedSize = 0;
    private int subEntries = 1;
    /**
     * Kept only so the map field can be written back unchanged.
     */
    private int unknown = 0;  // unknown property

    /**
     * Class constructor. Intializes the file name variable that we will use to determine the file
     * type.
     *
     * @param name File name, including the extension
     */
    public LzssEntry(String name) {
        this.name = name;
        // The name has no setter, so this lowercase copy computed once stays in step with it.
        lcName = name.toLowerCase();
    }

    /**
     * Returns the file type string associated to the current file, or more concretely, to its
     * extension.
     *
     * @return File type description
     * @see FileFilters#getFileType(String)
     */
    @Override
    public String getFileType() {
        return FileFilters.getFileType(name);
    }

    /**
     * Returns an {@code OutputStream} instance that can write to this LZSS compressed entry.
     * <p>
     * On {@link OutputStream#close()} the stream will set the amount of compressed bytes, and the
     * number of chunks for the chunked variant, so these values can be checked after writing
     * finishes.
     *
     * @param dataStream the destination stream for compressed data
     * @param chunked whether we want to work with the chunked variant of LZSS, or not
     * @param binary whether we want to use the binary variant of the LZSS compression
     * @return a stream that compresses the data written for the current file entry
     */
    public OutputStream getOutputStream(OutputStream dataStream, boolean chunked, boolean binary)
            throws IOException {

        // Added a SizedOutputStream here to fill in the compressed size parameters automatically.
        SizedOutputStream sized = new SizedOutputStream(dataStream);
        // Reset before writing, so until the returned stream is closed the size reads 0 and the
        // sub entries read 1 rather than values left from reading or an earlier write.
        compressedSize = 0;
        subEntries = 1;    // chunks in case of chunked, or 1 otherwise

            if (chunked) {
            return new ChunkWriter(sized, new LzssCompression(binary)) {
                @Override
                public void close() throws IOException {
                    // The chain must be closed first so the compressor flushes its last bytes
                    // through sized; reading the length before that would miss the tail.
                    super.close();  // Closes the stream chain
                    LzssEntry.this.compressedSize = sized.getLength();
                    // Records how many chunks ChunkWriter produced.
                    LzssEntry.this.subEntries = numChunks();
                }
            };
            }
        return new LzssOutputStream(sized, binary) {
                @Override
                public void close() throws IOException {
                    super.close();  // Flushes and closes the stream
                    LzssEntry.this.compressedSize = sized.getLength();
                }
            };
    }

    /**
     * Basic method for comparison. It returns a positive integer when {@code this} entry has a
     * higher index value than the passed argument. Entries without an index are sorted after
     * those that have one.
     *
     * @param se the {@code LzssEntry} file used for comparison
     * @return difference between the index values of both {@code LzssEntry} instances
     */
    @Override
    public int compareTo(LzssEntry se) throws ClassCastException {

        // The original index position of our LzssEntries is important as well.
        // However we need to keep in mind that newly added files get thrown at the end, for sorting
        // purposes. So theoretically we only keep the previously existing entries in order.
        boolean hasIdx = index >= 0;
        boolean seHasIdx = se.index >= 0;

        // Exactly one side has an index, and the one with an index sorts first.
        if (hasIdx != seHasIdx) {
            return (hasIdx) ? -1 : 1;
        }
        // Both indexes are non-negative here, or both negative; for two non-negative ints the
        // difference cannot overflow.
        return index - se.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LzssEntry) {
            LzssEntry ot = (LzssEntry) obj;

            // Equality uses the exact, case-sensitive name only, so address, index and sizes play
            // no part.
            if (ot.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a hash code for each <code>LzssEntry</code> instance. The <code>hashCode()</code>
     * method must be overriden whenever <code>equals()</code> is overriden.
     *
     * @return integer that identifies the current instance
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // Only the name is hashed, to match equals; for example 43 * 3 + name.hashCode() gives 129
        // + name.hashCode().
        hash = 43 * hash + ((this.name != null) ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Returns the name of this entry's source file.
     *
     * @return the source file's name
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns the name of this entry's source file.
     *
     * @return the source file's name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the name of this entry's source file, in lowercase form.
     *
     * @return A lowercase version of the source file's name.
     */
    @Override
    public String getLcName() {
        return lcName;
    }

    /**
     * Returns the address of this entry.
     *
     * @return this entry's address
     */
    @Override
    public int getAddress() {
        return address;
    }

    /**
     * Sets the address for this entry.
     *
     * @param address address for this entry, in integer format
     */
    public void setAddress(int address) {
        this.address = address;
    }

    /**
     * Returns the entry index, which is the entry's position in the map.
     *
     * @return Index for this {@code LzssEntry} instance
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets this entry's index. This value number and the entry's position in the map are usually
     * the same.
     *
     * @param index Index for this {@code LzssEntry}, or counter position within the map
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns this entry's uncompressed size.
     *
     * @return the uncompressed size
     */
    @Override
    public int getUncompressedSize() {
        return uncompressedSize;
    }

    public void setUncompressedSize(int uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }

    @Override
    public int getCompressedSize() {
        return compressedSize;
    }

    public void setCompressedSize(int compressedSize) {
        this.compressedSize = compressedSize;
    }

    @Override
    public int getSubEntries() {
        return subEntries;
    }

    public void setSubEntries(int subEntries) {
        this.subEntries = subEntries;
    }

    public int getUnknown() {
        return unknown;
    }

    public void setUnknown(int unknown) {
        this.unknown = unknown;
    }

}

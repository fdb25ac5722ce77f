package ue.util.file;

/**
 * This interface declares common methods used by some of the archive parsers, specifically any
 * format which can be made to return entry data in a <code>String</code> or <code>int</code> format.
 */
public interface ArchiveEntry {

    public String getName();
    public String getLcName();
    public String getFileType();

    public int getAddress();

    public int getUncompressedSize();
    public int getCompressedSize();

    /**
     * Number of sub entries, which LZSS entries use as the chunk count, or 1 when not chunked.
     */
    public int getSubEntries();
}

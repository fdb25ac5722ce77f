package ue.edit.common;

/**
 * A file loaded from an archive into its cache.
 */
public class InternalFile extends DataFile {

    private final byte[] data;
    private boolean sneaked = false;

    /**
     * @param name the file's name in the archive
     * @param data the file's uncompressed data
     */
    public InternalFile(String name, byte[] data) {
        super(name);
        this.data = data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Returns the bytes that this file would write back to the archive.
     *
     * @return the data
     */
    public byte[] getRawData() {
        return data;
    }

    /**
     * Marks that the archive on disk was changed under this file.
     */
    public void markSneaked() {
        sneaked = true;
    }

    boolean isSneaked() {
        return sneaked;
    }
}

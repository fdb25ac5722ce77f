package ue.edit.common;

/**
 * A file of an archive.
 */
public interface IDataFile {

    /**
     * How a loaded file stands against the archive it was read from.
     */
    public enum PatchStatus {
        /**
         * The file holds the data it was read with.
         */
        Unchanged,
        /**
         * The archive on disk was changed under the loaded file.
         */
        Sneaked,
        /**
         * The file couldn't be checked against the archive.
         */
        Reset;

        public boolean isUnchanged() {
            return this == Unchanged;
        }
    }

    public String getName();

    /**
     * @return the file's size in bytes
     */
    public int getSize();
}

package ue.service;

import java.io.File;
import java.io.IOException;

/**
 * Gives the files of the user's writable folder: the system property {@code ue.home}, or the
 * folder .ue in the user's home.
 */
public interface FileManager {

    /**
     * Returns a file of the user's writable folder, which is made, with the file, if missing.
     *
     * @param fileName the file's name
     * @return the file
     * @throws IOException if the folder or the file can't be made
     */
    public static File getWritableLocalFile(String fileName) throws IOException {
        File folder = new File(System.getProperty("ue.home",
                new File(System.getProperty("user.home"), ".ue").getPath()));
        File file = new File(folder, fileName);
        if (!folder.isDirectory() && !folder.mkdirs() || !file.exists() && !file.createNewFile()) {
            throw new IOException(file.getPath());
        }
        return file;
    }
}

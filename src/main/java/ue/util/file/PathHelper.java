/*
 * Static helpers that turn a File into its containing folder path or parent file, resolving
 * against the absolute path where a relative path lacks one.
 */
package ue.util.file;

import java.io.File;
import java.nio.file.Path;

public interface PathHelper {

    public static Path toFolderPath(File file) {
        Path filePath = file.toPath();

        // Directories and paths that don't exist are returned as they are; only an existing
        // regular file is replaced by its folder.
        if (file.isFile()) {
            filePath = filePath.toAbsolutePath().getParent();
        }
        return filePath.toAbsolutePath();
    }

    public static File getParentFile(File file) {
        Path parentPath = file.toPath().getParent();
        // A bare relative name such as "a.sav" has no parent, so the parent is taken from its
        // absolute form.
        return parentPath != null ? parentPath.toFile() : file.getAbsoluteFile().getParentFile();
    }

}

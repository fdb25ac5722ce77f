package ue.util.file;

import ue.service.Language;

/**
 * File types by name.
 */
public interface FileFilters {

    /**
     * Returns a description of a file's type, from its name's extension.
     *
     * @param fileName the file's name
     * @return the description, such as "TGA file"
     */
    public static String getFileType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return Language.getString("FileFilters.1");
        }
        String ext = fileName.substring(dot + 1).toUpperCase();
        return Language.getString("FileFilters.0").replace("%1", ext);
    }
}

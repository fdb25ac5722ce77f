package ue.edit.common;

import lombok.Builder;
import lombok.Data;

import ue.edit.common.IDataFile.PatchStatus;

/**
 * What is known about a file of an archive.
 */
@Data
@Builder
public class FileInfo {
    String name;
    String fileType;
    /**
     * The class that the file is loaded as.
     */
    Class<?> classType;
    int size;
    PatchStatus status;
    /**
     * Why the file couldn't be checked, or null.
     */
    String error;
}

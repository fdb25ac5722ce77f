package ue.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ue.util.stream.StreamTools;

public interface ZipHelper {

    /**
     * Copies a single file from its <code>ZipStore</code> source into a ZIP output stream.
     *
     * @param zos output stream that will receive the file from the ZIP source
     * @param source source archive, or <code>ZipStore</code>
     * @param ze file entry to copy
     *
     * @throws IOException if one of the source or destination files can't be accessed
     */
    public static void copySourceFile(ZipOutputStream zos, ZipStore source, ArchiveEntry ze)
            throws IOException {

        ZipEntry zfl = new ZipEntry(ze.getName());
        try (InputStream is = source.getInputStream(ze, false)) {
            // available() is taken as the uncompressed size. With DEFLATED, ZipOutputStream
            // rejects the entry on closing if the bytes written differ from this size.
            zfl.setSize(is.available());
            // Compressed size is unknown here, it's determined by the ZipOutputStream
            zfl.setCompressedSize(-1);
            zfl.setMethod(ZipEntry.DEFLATED);
            // The entry is left open and is closed by the caller's next putNextEntry or by finish.
            zos.putNextEntry(zfl);
            StreamTools.transfer(is, zos);
        }
    }

}

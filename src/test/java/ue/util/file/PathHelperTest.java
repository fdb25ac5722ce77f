/*
 * Checks that a bare file name resolves to the absolute working directory, a relative subpath to a
 * relative parent, and the root to null.
 */
package ue.util.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import org.junit.jupiter.api.Test;

class PathHelperTest {

    @Test
    void bareNamesAndRootsGiveTheirFolders() {
        File cwd = new File("").getAbsoluteFile();
        assertEquals(cwd.toPath(), PathHelper.toFolderPath(new File("pom.xml")));
        assertEquals(cwd, PathHelper.getParentFile(new File("pom.xml")));
        assertEquals(new File("src"), PathHelper.getParentFile(new File("src/main")));
        assertNull(PathHelper.getParentFile(new File("/")));
    }
}

package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtils2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File f, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void gamePackageFolderIsMeasuredAndDeletedWithItsContent() throws IOException {
        String root = tmp.getRoot().getPath() + "/first/42";
        File nested = new File(root + "/res/img");
        assertTrue(FileUtils2.createDir(nested.getPath()));
        File index = new File(root, "index.html");
        assertTrue(FileUtils2.createFile(index));
        write(index, 300);
        write(new File(nested, "a.png"), 1200);

        assertEquals(1500, FileUtils2.getDirSize(root));
        assertEquals(300, FileUtils2.getDirSize(index.getPath()));
        assertEquals(2, FileUtils2.listFiles(root).size());

        assertTrue(FileUtils2.delete(root));
        assertFalse(new File(root).exists());
        assertEquals(0, FileUtils2.getDirSize(root));
        assertTrue(FileUtils2.listFiles(root).isEmpty());
    }
}
